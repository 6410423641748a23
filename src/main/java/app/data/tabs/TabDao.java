/*
 * Declares the persistence operations for saved tab rows.
 */
package app.data.tabs;

import java.util.List;

public interface TabDao {
    void insert(TabModel tab);

    void delete(TabModel tab);

    void update(TabModel tab);

    void deleteAll();

    List<TabModel> getAll();
}
