package in.rallatec.nusi.models;

/**
 * One row of initiatives.php.
 * Filled by Gson from the JSON keys named like its fields.
 */
public class Initiative {
    String id;
    String name;
    String description;
    String photo;
    String url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPhoto() {
        return photo;
    }

    public String getUrl() {
        return url;
    }
}
