/*
 * Holds one saved tab row, with its id, title, url and icon bytes, as read and written column by
 * column by TabDaoImpl; Serializable lets instances pass through Java serialization.
 */
package app.data.tabs;

import java.io.Serializable;

public class TabModel implements Serializable {

    /**
     * There is no getter or setter for id; TabDaoImpl reads and writes this field directly.
     */
    public int id;

    public String title;
    public String url;
    public byte[] icon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public byte[] getIcon() {
        return icon;
    }

    public void setIcon(byte[] icon) {
        this.icon = icon;
    }
}
