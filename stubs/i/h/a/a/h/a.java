/*
 * Stand-in for the projection SDK's device: id, name and description; it keeps the url it is handed to play.
 */
package i.h.a.a.h;

public class a {
    private final String[] info;
    private String url;

    public a(String... info) {
        this.info = info;
    }

    public String[] a() {
        return info;
    }

    public String getId() {
        return info[0];
    }

    public String getName() {
        return info[1];
    }

    public String getDescription() {
        return info[2];
    }

    public void play(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
