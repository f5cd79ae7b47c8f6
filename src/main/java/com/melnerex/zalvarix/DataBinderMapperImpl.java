/*
 * Resolves the data binding object for an inflated view from its layout resource id. A static
 * SparseIntArray first turns each R.layout id into a small constant from 1 to 38. The single-view
 * getDataBinder then switches on that constant, requires the root view's tag to equal the expected
 * "layout/<name>_0" string, and builds the matching binding class with the given component and
 * view. An id not in the table yields null, a missing tag a RuntimeException and a wrong tag an
 * IllegalArgumentException. The array overload only runs the tag check on the first view and
 * returns null, and collectDependencies hands back the library's base adapters mapper.
 */
package com.melnerex.zalvarix;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvarix.realtyonegroup.R;

import app.binding.VendorSelectedBinding;
import app.binding.LocationItemBinding;
import app.binding.CommentItemBinding;
import app.binding.ContactVendorBinding;
import app.binding.DateFilterBinding;
import app.binding.VendorDetailBinding;
import app.binding.ReminderFormBinding;
import app.binding.EmailEntryBinding;
import app.binding.VendorListBinding;
import app.binding.NotificationPostBinding;
import app.binding.CreateAccountBinding;
import app.binding.CountyItemBinding;
import app.binding.NotificationBinding;
import app.binding.LocationFormBinding;
import app.binding.CurrentProjectBinding;
import app.binding.ProjectVendorItemBinding;
import app.binding.PopularServicesBinding;
import app.binding.AgentListItemBinding;
import app.binding.CategoryItemBinding;
import app.binding.ServiceCardBinding;
import app.binding.SavedVendorBinding;
import app.binding.PopularServiceCardBinding;
import app.binding.VendorContactBinding;
import app.binding.CurrentProjectTabBinding;
import app.binding.ReplyItemBinding;
import app.binding.VendorProfileBinding;
import app.binding.MyProsBinding;
import app.binding.PopularServiceBinding;
import app.binding.CategoryImageItemBinding;
import app.binding.ProsCategoryBinding;
import app.binding.TitleItemBinding;
import app.binding.CheckForSavingsBinding;
import app.binding.BriteTiaBinding;
import app.binding.VendorListItemBinding;
import app.binding.CommentRowBinding;
import app.binding.FranchiseItemBinding;
import app.binding.VendorTypeItemBinding;
import app.binding.IntroBinding;
import app.support.common.util.DataBindingHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The binding class built for a layout is fixed only by that layout's switch case, and its name
 * does not follow the layout name. For example, activity_comment_reply yields CommentItemBinding
 * and fragment_past_project yields BriteTiaBinding, so read the case, not the name, to find a
 * layout's binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The constants start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
     * hold, and both getDataBinder overloads treat 0 as "not mapped". A layout given 0 would look
     * like an unknown id and always return null. Values must also stay distinct, since the switch
     * uses them as case labels and duplicate labels do not compile.
     */
    private static final int LAYOUT_ACTIVITYCOMMENTREPLY = 1;

    /**
     * Values follow the alphabetical order of the layout file names. The order has no effect on
     * lookup; it only keeps the constant list, the put calls and the switch cases aligned for
     * reading.
     */
    private static final int LAYOUT_ACTIVITYGETSTARTED = 2;

    private static final int LAYOUT_ACTIVITYLOGINORSIGNUP = 3;

    private static final int LAYOUT_ACTIVITYREGISTRATION = 4;

    private static final int LAYOUT_ACTIVITYUPDATELOCATION = 5;

    private static final int LAYOUT_AGENTRECYCLEDESIGN = 6;

    private static final int LAYOUT_BROADCASTACTIVITYRECYCLERROW = 7;

    private static final int LAYOUT_CATEGORYDETAILREALTORRECYCLEDESIGN = 8;

    private static final int LAYOUT_CATEGORYDETAILRECYCLEDESIGN = 9;

    private static final int LAYOUT_CATEGORYLISTITEMDESIGN = 10;

    private static final int LAYOUT_CHECKLISTROWDESIGN = 11;

    private static final int LAYOUT_COMMENTSRECYCLERDESIGN = 12;

    private static final int LAYOUT_CONFIRMVENDORROWLAYOUT = 13;

    private static final int LAYOUT_CONTACTEDPROSDESIGN = 14;

    private static final int LAYOUT_CONTACTEDPROSVIEWALL = 15;

    private static final int LAYOUT_CONTACTEDSUBLISTDESIGN = 16;

    private static final int LAYOUT_COUNTYROW = 17;

    private static final int LAYOUT_CURRENTPROJECTHEADERRECYCLEDESIGN = 18;

    private static final int LAYOUT_CURRENTPROJECTRECYCLEDESIGN = 19;

    private static final int LAYOUT_DOCUMENTCATEGORYLOCALDESIGN = 20;

    private static final int LAYOUT_FRAGMENTCURRENTPROJECT = 21;

    private static final int LAYOUT_FRAGMENTMYPROS = 22;

    private static final int LAYOUT_FRAGMENTMYPROSREALTOR = 23;

    private static final int LAYOUT_FRAGMENTPASTPROJECT = 24;

    private static final int LAYOUT_FRANCHISERECYCLEDESIGN = 25;

    private static final int LAYOUT_LOCATIONRECYCLERDESIGN = 26;

    private static final int LAYOUT_MAINCONTACTEDPROSDESIGN = 27;

    private static final int LAYOUT_NEWREMINDERROWDESIGN = 28;

    private static final int LAYOUT_NOTIFICATIONRECYCLEDESIGN = 29;

    private static final int LAYOUT_NOTIFICATIONRECYCLEHOMEREALTORDESIGN = 30;

    private static final int LAYOUT_POPULARSERVICELAYOUT = 31;

    private static final int LAYOUT_PROSCATEGORYLISTDESIGN = 32;

    private static final int LAYOUT_RECENTDOCUMENTSLAYOUTNEW = 33;

    private static final int LAYOUT_REPLYRECYCLERDESIGN = 34;

    private static final int LAYOUT_SUGGESTEDFOLDERLAYOUT = 35;

    private static final int LAYOUT_VENDORCATEGORYROW = 36;

    private static final int LAYOUT_VENDORLISTROWLAYOUT = 37;

    /**
     * 38 is the highest constant and equals the number of layouts in the table, so the next layout
     * added would take 39.
     */
    private static final int LAYOUT_VENDORTYPERECYCLEDESIGN = 38;

    /**
     * This lookup maps each R.layout id to the small internal constants above. The switch in getDataBinder(View)
     * works on those constants, not on R values. The capacity of 38 equals the number of entries
     * put in the static block. If a layout is added, its constant, its put call and its switch
     * case must all be added together, or the new layout will return null or miss its case.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(38);

    static {
        // Keys are R.layout resource ids rather than values in the 1–38 range the switch expects,
        // which is why they pass through this table first. A second put with the same key would
        // replace the earlier value, so each layout id must appear once. The block runs once at
        // class initialization, before either getDataBinder can read the table.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comment_reply, LAYOUT_ACTIVITYCOMMENTREPLY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_get_started, LAYOUT_ACTIVITYGETSTARTED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loginor_sign_up, LAYOUT_ACTIVITYLOGINORSIGNUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_registration, LAYOUT_ACTIVITYREGISTRATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_location, LAYOUT_ACTIVITYUPDATELOCATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.agent_recycle_design, LAYOUT_AGENTRECYCLEDESIGN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.broadcast_activity_recycler_row, LAYOUT_BROADCASTACTIVITYRECYCLERROW);
        // The two category detail layouts build different classes: the realtor one
        // VendorContactBinding, the other VendorProfileBinding. If a put paired one id with the
        // other's constant, the case would compare against the wrong tag text, and the mix-up
        // would surface as an IllegalArgumentException rather than as a wrong binding type.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_detail_realtor_recycle_design, LAYOUT_CATEGORYDETAILREALTORRECYCLEDESIGN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_detail_recycle_design, LAYOUT_CATEGORYDETAILRECYCLEDESIGN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.categorylist_item_design, LAYOUT_CATEGORYLISTITEMDESIGN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checklist_row_design, LAYOUT_CHECKLISTROWDESIGN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_recycler_design, LAYOUT_COMMENTSRECYCLERDESIGN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirm_vendor_row_layout, LAYOUT_CONFIRMVENDORROWLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contacted_pros_design, LAYOUT_CONTACTEDPROSDESIGN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contacted_pros_view_all, LAYOUT_CONTACTEDPROSVIEWALL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contacted_sub_list_design, LAYOUT_CONTACTEDSUBLISTDESIGN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.county_row, LAYOUT_COUNTYROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.current_project_header_recycle_design, LAYOUT_CURRENTPROJECTHEADERRECYCLEDESIGN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.current_project_recycle_design, LAYOUT_CURRENTPROJECTRECYCLEDESIGN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.document_category_local_design, LAYOUT_DOCUMENTCATEGORYLOCALDESIGN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_current_project, LAYOUT_FRAGMENTCURRENTPROJECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_pros, LAYOUT_FRAGMENTMYPROS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_pros_realtor, LAYOUT_FRAGMENTMYPROSREALTOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_past_project, LAYOUT_FRAGMENTPASTPROJECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.franchise_recycle_design, LAYOUT_FRANCHISERECYCLEDESIGN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_recycler_design, LAYOUT_LOCATIONRECYCLERDESIGN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_contacted_pros_design, LAYOUT_MAINCONTACTEDPROSDESIGN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_reminder_row_design, LAYOUT_NEWREMINDERROWDESIGN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_recycle_design, LAYOUT_NOTIFICATIONRECYCLEDESIGN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_recycle_home_realtor_design, LAYOUT_NOTIFICATIONRECYCLEHOMEREALTORDESIGN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popular_service_layout, LAYOUT_POPULARSERVICELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pros_category_list_design, LAYOUT_PROSCATEGORYLISTDESIGN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recent_documents_layout_new, LAYOUT_RECENTDOCUMENTSLAYOUTNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reply_recycler_design, LAYOUT_REPLYRECYCLERDESIGN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.suggested_folder_layout, LAYOUT_SUGGESTEDFOLDERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vendor_category_row, LAYOUT_VENDORCATEGORYROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vendor_list_row_layout, LAYOUT_VENDORLISTROWLAYOUT);
        // The table is only filled here; both getDataBinder methods only read it.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vendor_type_recycle_design, LAYOUT_VENDORTYPERECYCLEDESIGN);
    }

    /**
     * Returns a new one-element list on each call, holding a fresh instance of the data binding
     * library's base adapters mapper, so that mapper is declared as a dependency of this one.
     * Because the list is built anew every time, a caller that keeps or changes it does not affect
     * later calls.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        // The class name is fully qualified because its simple name, DataBinderMapperImpl, is the
        // same as this class's own name, and an import would clash with it.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Trace for a mapped id: R.layout.county_row looks up to 17, the LAYOUT_COUNTYROW case checks
     * that the tag is "layout/county_row_0", and a new CountyItemBinding is returned for that
     * view. Every constant from 1 to 38 has a case, so a mapped id never returns null; it either
     * builds a binding or throws.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // get returns 0 for any id that was never put in the static block, which skips the tag
        // check and the switch and goes straight to return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // The stored values are 1 to 38 and the default is 0, so greater than zero here means
        // exactly "this layout is mapped".
        if (localizedLayoutId > 0) {
            // The tag is read from the root view passed in. For a mapped id a null view throws
            // NullPointerException here, while an unmapped id never touches the view at all.
            final Object tag = view.getTag();
            if (tag == null) {
                // This check comes before the switch, so a mapped layout whose root has no tag
                // fails with this RuntimeException no matter which case it would have reached.
                throw new RuntimeException("view must have a tag");
            }
            // Every case either returns a new binding or throws, so no case falls through into the
            // next. A constant that was in the table but had no case would leave the switch and
            // reach return null.
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYCOMMENTREPLY: {
                    // The string literal is the receiver of equals, so a tag that is not a String,
                    // or a String with any other text such as another suffix, just fails the
                    // comparison. Only an exact match builds the binding.
                    if ("layout/activity_comment_reply_0".equals(tag)) {
                        // A new binding object is constructed on every call and nothing is kept in
                        // this class, so two calls for the same view give two separate instances.
                        return new CommentItemBinding(bindingComponent, view);
                    }
                    // The layout name is in the prefix, and the prefix and the received tag are
                    // passed to DataBindingHelper.concat to build the message. The error therefore
                    // names both the expected layout and what the view actually carried.
                    throw new IllegalArgumentException(DataBindingHelper.concat("The tag for activity_comment_reply is invalid. Received: ", tag));
                }
                case LAYOUT_ACTIVITYGETSTARTED: {
                    if ("layout/activity_get_started_0".equals(tag)) {
                        return new IntroBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DataBindingHelper.concat("The tag for activity_get_started is invalid. Received: ", tag));
                }
                case LAYOUT_ACTIVITYLOGINORSIGNUP: {
                    if ("layout/activity_loginor_sign_up_0".equals(tag)) {
                        return new EmailEntryBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DataBindingHelper.concat("The tag for activity_loginor_sign_up is invalid. Received: ", tag));
                }
                case LAYOUT_ACTIVITYREGISTRATION: {
                    if ("layout/activity_registration_0".equals(tag)) {
                        return new CreateAccountBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DataBindingHelper.concat("The tag for activity_registration is invalid. Received: ", tag));
                }
                case LAYOUT_ACTIVITYUPDATELOCATION: {
                    if ("layout/activity_update_location_0".equals(tag)) {
                        return new LocationFormBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DataBindingHelper.concat("The tag for activity_update_location is invalid. Received: ", tag));
                }
                case LAYOUT_AGENTRECYCLEDESIGN: {
                    if ("layout/agent_recycle_design_0".equals(tag)) {
                        return new AgentListItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DataBindingHelper.concat("The tag for agent_recycle_design is invalid. Received: ", tag));
                }
                case LAYOUT_BROADCASTACTIVITYRECYCLERROW: {
                    if ("layout/broadcast_activity_recycler_row_0".equals(tag)) {
                        return new ServiceCardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DataBindingHelper.concat("The tag for broadcast_activity_recycler_row is invalid. Received: ", tag));
                }
                case LAYOUT_CATEGORYDETAILREALTORRECYCLEDESIGN: {
                    if ("layout/category_detail_realtor_recycle_design_0".equals(tag)) {
                        return new VendorContactBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DataBindingHelper.concat("The tag for category_detail_realtor_recycle_design is invalid. Received: ", tag));
                }
                case LAYOUT_CATEGORYDETAILRECYCLEDESIGN: {
                    if ("layout/category_detail_recycle_design_0".equals(tag)) {
                        return new VendorProfileBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DataBindingHelper.concat("The tag for category_detail_recycle_design is invalid. Received: ", tag));
                }
                case LAYOUT_CATEGORYLISTITEMDESIGN: {
                    if ("layout/categorylist_item_design_0".equals(tag)) {
                        return new CategoryImageItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DataBindingHelper.concat("The tag for categorylist_item_design is invalid. Received: ", tag));
                }
                case LAYOUT_CHECKLISTROWDESIGN: {
                    if ("layout/checklist_row_design_0".equals(tag)) {
                        return new CheckForSavingsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DataBindingHelper.concat("The tag for checklist_row_design is invalid. Received: ", tag));
                }
                case LAYOUT_COMMENTSRECYCLERDESIGN: {
                    if ("layout/comments_recycler_design_0".equals(tag)) {
                        return new CommentRowBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DataBindingHelper.concat("The tag for comments_recycler_design is invalid. Received: ", tag));
                }
                case LAYOUT_CONFIRMVENDORROWLAYOUT: {
                    if ("layout/confirm_vendor_row_layout_0".equals(tag)) {
                        return new VendorSelectedBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DataBindingHelper.concat("The tag for confirm_vendor_row_layout is invalid. Received: ", tag));
                }
                case LAYOUT_CONTACTEDPROSDESIGN: {
                    if ("layout/contacted_pros_design_0".equals(tag)) {
                        return new ContactVendorBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DataBindingHelper.concat("The tag for contacted_pros_design is invalid. Received: ", tag));
                }
                case LAYOUT_CONTACTEDPROSVIEWALL: {
                    if ("layout/contacted_pros_view_all_0".equals(tag)) {
                        return new VendorDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DataBindingHelper.concat("The tag for contacted_pros_view_all is invalid. Received: ", tag));
                }
                case LAYOUT_CONTACTEDSUBLISTDESIGN: {
                    if ("layout/contacted_sub_list_design_0".equals(tag)) {
                        return new VendorListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DataBindingHelper.concat("The tag for contacted_sub_list_design is invalid. Received: ", tag));
                }
                case LAYOUT_COUNTYROW: {
                    if ("layout/county_row_0".equals(tag)) {
                        return new CountyItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DataBindingHelper.concat("The tag for county_row is invalid. Received: ", tag));
                }
                // The header layout builds CurrentProjectBinding, and the row layout in the next
                // case builds ProjectVendorItemBinding, so the two current-project list layouts
                // use different binding classes.
                case LAYOUT_CURRENTPROJECTHEADERRECYCLEDESIGN: {
                    if ("layout/current_project_header_recycle_design_0".equals(tag)) {
                        return new CurrentProjectBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DataBindingHelper.concat("The tag for current_project_header_recycle_design is invalid. Received: ", tag));
                }
                case LAYOUT_CURRENTPROJECTRECYCLEDESIGN: {
                    if ("layout/current_project_recycle_design_0".equals(tag)) {
                        return new ProjectVendorItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DataBindingHelper.concat("The tag for current_project_recycle_design is invalid. Received: ", tag));
                }
                case LAYOUT_DOCUMENTCATEGORYLOCALDESIGN: {
                    if ("layout/document_category_local_design_0".equals(tag)) {
                        return new SavedVendorBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DataBindingHelper.concat("The tag for document_category_local_design is invalid. Received: ", tag));
                }
                // fragment_current_project builds CurrentProjectTabBinding, not the
                // CurrentProjectBinding that belongs to the header row layout above.
                case LAYOUT_FRAGMENTCURRENTPROJECT: {
                    if ("layout/fragment_current_project_0".equals(tag)) {
                        return new CurrentProjectTabBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DataBindingHelper.concat("The tag for fragment_current_project is invalid. Received: ", tag));
                }
                case LAYOUT_FRAGMENTMYPROS: {
                    if ("layout/fragment_my_pros_0".equals(tag)) {
                        return new MyProsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DataBindingHelper.concat("The tag for fragment_my_pros is invalid. Received: ", tag));
                }
                case LAYOUT_FRAGMENTMYPROSREALTOR: {
                    if ("layout/fragment_my_pros_realtor_0".equals(tag)) {
                        return new ProsCategoryBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DataBindingHelper.concat("The tag for fragment_my_pros_realtor is invalid. Received: ", tag));
                }
                case LAYOUT_FRAGMENTPASTPROJECT: {
                    if ("layout/fragment_past_project_0".equals(tag)) {
                        return new BriteTiaBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DataBindingHelper.concat("The tag for fragment_past_project is invalid. Received: ", tag));
                }
                case LAYOUT_FRANCHISERECYCLEDESIGN: {
                    if ("layout/franchise_recycle_design_0".equals(tag)) {
                        return new FranchiseItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DataBindingHelper.concat("The tag for franchise_recycle_design is invalid. Received: ", tag));
                }
                case LAYOUT_LOCATIONRECYCLERDESIGN: {
                    if ("layout/location_recycler_design_0".equals(tag)) {
                        return new LocationItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DataBindingHelper.concat("The tag for location_recycler_design is invalid. Received: ", tag));
                }
                // The three contacted-pros layouts each get their own class.
                // main_contacted_pros_design builds DateFilterBinding, contacted_pros_design
                // builds ContactVendorBinding, and contacted_pros_view_all builds
                // VendorDetailBinding.
                case LAYOUT_MAINCONTACTEDPROSDESIGN: {
                    if ("layout/main_contacted_pros_design_0".equals(tag)) {
                        return new DateFilterBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DataBindingHelper.concat("The tag for main_contacted_pros_design is invalid. Received: ", tag));
                }
                case LAYOUT_NEWREMINDERROWDESIGN: {
                    if ("layout/new_reminder_row_design_0".equals(tag)) {
                        return new ReminderFormBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DataBindingHelper.concat("The tag for new_reminder_row_design is invalid. Received: ", tag));
                }
                case LAYOUT_NOTIFICATIONRECYCLEDESIGN: {
                    if ("layout/notification_recycle_design_0".equals(tag)) {
                        return new NotificationPostBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DataBindingHelper.concat("The tag for notification_recycle_design is invalid. Received: ", tag));
                }
                // Of the two notification layouts, the home realtor one builds
                // NotificationBinding, and notification_recycle_design above builds
                // NotificationPostBinding.
                case LAYOUT_NOTIFICATIONRECYCLEHOMEREALTORDESIGN: {
                    if ("layout/notification_recycle_home_realtor_design_0".equals(tag)) {
                        return new NotificationBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DataBindingHelper.concat("The tag for notification_recycle_home_realtor_design is invalid. Received: ", tag));
                }
                // Three similarly named classes belong to three different layouts.
                // popular_service_layout builds PopularServicesBinding,
                // recent_documents_layout_new builds PopularServiceCardBinding, and
                // suggested_folder_layout builds PopularServiceBinding.
                case LAYOUT_POPULARSERVICELAYOUT: {
                    if ("layout/popular_service_layout_0".equals(tag)) {
                        return new PopularServicesBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DataBindingHelper.concat("The tag for popular_service_layout is invalid. Received: ", tag));
                }
                case LAYOUT_PROSCATEGORYLISTDESIGN: {
                    if ("layout/pros_category_list_design_0".equals(tag)) {
                        return new CategoryItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DataBindingHelper.concat("The tag for pros_category_list_design is invalid. Received: ", tag));
                }
                case LAYOUT_RECENTDOCUMENTSLAYOUTNEW: {
                    if ("layout/recent_documents_layout_new_0".equals(tag)) {
                        return new PopularServiceCardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DataBindingHelper.concat("The tag for recent_documents_layout_new is invalid. Received: ", tag));
                }
                case LAYOUT_REPLYRECYCLERDESIGN: {
                    if ("layout/reply_recycler_design_0".equals(tag)) {
                        return new ReplyItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DataBindingHelper.concat("The tag for reply_recycler_design is invalid. Received: ", tag));
                }
                case LAYOUT_SUGGESTEDFOLDERLAYOUT: {
                    if ("layout/suggested_folder_layout_0".equals(tag)) {
                        return new PopularServiceBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DataBindingHelper.concat("The tag for suggested_folder_layout is invalid. Received: ", tag));
                }
                case LAYOUT_VENDORCATEGORYROW: {
                    if ("layout/vendor_category_row_0".equals(tag)) {
                        return new TitleItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DataBindingHelper.concat("The tag for vendor_category_row is invalid. Received: ", tag));
                }
                case LAYOUT_VENDORLISTROWLAYOUT: {
                    if ("layout/vendor_list_row_layout_0".equals(tag)) {
                        return new VendorListItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DataBindingHelper.concat("The tag for vendor_list_row_layout is invalid. Received: ", tag));
                }
                case LAYOUT_VENDORTYPERECYCLEDESIGN: {
                    if ("layout/vendor_type_recycle_design_0".equals(tag)) {
                        return new VendorTypeItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(DataBindingHelper.concat("The tag for vendor_type_recycle_design is invalid. Received: ", tag));
                }
            }
        }
        // Reached only when the lookup gave 0, meaning the id is not in the table, since every
        // mapped constant's case returns or throws. Callers therefore get null only for layouts
        // this mapper does not know.
        return null;
    }

    /**
     * Every path through this overload returns null or throws. No binding is constructed for an
     * array of views, even when the id is mapped and the first view carries the matching tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns before the lookup. So an empty array with a mapped id
        // gives null, without the missing-tag error a single view would get.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // As in getDataBinder(View), a lookup result of 0 means the id is not mapped here, so the tag is not
        // inspected.
        if(localizedLayoutId > 0) {
            // Only views[0] is examined; tags on the other views are never read. A null element at
            // index 0 throws NullPointerException here.
            final Object tag = views[0].getTag();
            if(tag == null) {
                // A mapped layout whose first view has no tag fails here with the same message
                // that getDataBinder(View) uses.
                throw new RuntimeException("view must have a tag");
            }
        }
        // Trace for a mapped id: R.layout.county_row with views[0] tagged "layout/county_row_0"
        // passes the check and still returns null, the same result as an unmapped id or an empty
        // array.
        return null;
    }
}
