package in.rallatec.nusi.models;

/**
 * One object of home.php or about_us.php.
 * Filled by Gson from the JSON keys named like its fields.
 */
public class AboutUs {
    String description;
    String small_description;
    String name;
    String designation;
    String image;

    public String getDescription() {
        return description;
    }

    public String getSmall_description() {
        return small_description;
    }

    public String getName() {
        return name;
    }

    public String getDesignation() {
        return designation;
    }

    public String getImage() {
        return image;
    }
}
