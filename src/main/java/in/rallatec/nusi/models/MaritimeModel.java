package in.rallatec.nusi.models;

import com.orm.SugarRecord;

/**
 * Cached maritime information links.
 * A Sugar table: each field is a column.
 */
public class MaritimeModel extends SugarRecord {
    String mId;
    String name;
    String link;

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
