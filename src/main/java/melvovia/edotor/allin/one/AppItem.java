/*
 * Holds one promoted app's icon drawable id and the link opened on tap.
 */
package melvovia.edotor.allin.one;

public class AppItem {

    public int iconRes;


    public String url;


    AppItem(int icon, String url) {
        iconRes = icon;
        this.url = url;

    }

    public String getUrl() {
        return url;
    }
}
