package app.data.dao;

import com.melnerex.zalvarix.model.home.CurrentProject;

import java.util.List;

/**
 * Room DAO for the current_projects table (implemented by CurrentProjectDaoImpl). A project is
 * current while its appointment date is today or later (or not set) and past once it has passed.
 */
public interface CurrentProjectDao {
    void insert(List<CurrentProject> projects);

    void deleteAllProjects();

    List<CurrentProject> getCurrentProjects();

    List<CurrentProject> getPastProjects();

    /**
     * Alias for getCurrentProjects, so any change to that query changes this list as well.
     */
    default List<CurrentProject> getRecentProjects() {
        return getCurrentProjects();
    }

    /**
     * Alias for getPastProjects, so any change to that query changes this list as well.
     */
    default List<CurrentProject> getOlderProjects() {
        return getPastProjects();
    }
}
