package in.rallatec.nusi.models;

/**
 * One category of entertainment.php; its id selects jokes (1), games (2) or videos (3).
 * Filled by Gson from the JSON keys named like its fields.
 */
public class Entertnmnt {
    String id;
    String name;
    String url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
