package in.rallatec.nusi.models;

import com.orm.SugarRecord;

/**
 * Cached about texts of home.php and about_us.php; readers show row 0 only.
 * A Sugar table: each field is a column.
 */
public class AboutUsModel extends SugarRecord {
    String description;
    String smallDescription;
    String image;

    /**
     * Replaces what the table holds with this row, so that row 0 is the latest fetched data.
     */
    public void saveFromAboutUs(AboutUs aboutUs) {
        description = aboutUs.getDescription();
        smallDescription = aboutUs.getSmall_description();
        image = aboutUs.getImage();
        deleteAll(AboutUsModel.class);
        save();
    }

    public String getDescription() {
        return description;
    }

    public String getSmallDescription() {
        return smallDescription;
    }

    public String getImage() {
        return image;
    }
}
