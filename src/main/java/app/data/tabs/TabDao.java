package app.data.tabs;

/**
 * Data access for TabModel rows. TabDaoImpl implements its operations.
 */
public interface TabDao {
}
