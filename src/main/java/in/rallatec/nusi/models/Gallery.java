package in.rallatec.nusi.models;

/**
 * One album of gallery.php.
 * Filled by Gson from the JSON keys named like its fields.
 */
public class Gallery {
    String id;
    String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
