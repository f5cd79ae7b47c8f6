/*
 * Tests the two converters: parsing a vendors column into VendorList objects with nested counties,
 * and a category-name list round-tripping through JSON. Null maps to null when parsing vendors and
 * when writing names.
 */
package app.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melnerex.zalvarix.model.home.VendorList;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;

/** The converters the DAOs use for a category's JSON columns (vendors, category). */
public class JsonConvertersTest {

    @Test
    public void vendorsColumnParsesIntoVendorsWithCounties() {
        String column = "[{\"id\":\"7\",\"name\":\"Ace Movers\",\"is_zalvarix_preferred\":true,"
                + "\"isSelected\":false,\"counties\":[{\"id\":3,\"name\":\"King\",\"state\":\"WA\"}]}]";
        ArrayList<VendorList> vendors = new VendorListJsonParser().parseVendorLists(column);
        assertEquals(1, vendors.size());
        assertEquals("Ace Movers", vendors.get(0).getName());
        assertTrue(vendors.get(0).is_zalvarix_preferred());
        assertEquals("King", vendors.get(0).getCounties().get(0).getName());
        // A null column gives null, not an empty list.
        assertNull(new VendorListJsonParser().parseVendorLists(null));
    }

    @Test
    public void categoryColumnRoundTrips() {
        StringListJsonConverter converter = new StringListJsonConverter();
        ArrayList<String> names = new ArrayList<>(Arrays.asList("Movers", "Cleaners"));
        String json = converter.stringListToJson(names);
        // Written compactly with no spaces, in list order.
        assertEquals("[\"Movers\",\"Cleaners\"]", json);
        // ArrayList equality compares elements in order, so reading back must keep both names and
        // their order.
        assertEquals(names, converter.jsonToStringList(json));
        assertNull(converter.stringListToJson(null));
    }
}
