package app.data.dao;

import com.melnerex.zalvarix.model.is_user_exist_with_brand.GetFranchiseListResponse;

import java.util.List;

/**
 * Room DAO for the Franchise_List table (implemented by FranchiseListDaoImpl).
 */
public interface FranchiseListDao {
    void insertFranchiseList(List<GetFranchiseListResponse> franchises);

    void deleteAllFranchises();

    /**
     * The implementation sorts by name in SQLite's default byte-wise order, so upper-case names
     * come before lower-case ones.
     */
    List<GetFranchiseListResponse> getFranchiseListSortByName();

    /**
     * name is a LIKE pattern; callers wrap the query in %.
     */
    List<GetFranchiseListResponse> getFranchisesBySearch(String name);
}
