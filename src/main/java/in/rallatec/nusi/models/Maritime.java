package in.rallatec.nusi.models;

/**
 * One row of maritime_information.php; the link comes without its scheme.
 * Filled by Gson from the JSON keys named like its fields.
 */
public class Maritime {
    String id;
    String name;
    String link;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }
}
