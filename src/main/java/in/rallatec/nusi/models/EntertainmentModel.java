package in.rallatec.nusi.models;

import com.orm.SugarRecord;

/**
 * Cached entertainment categories.
 * A Sugar table: each field is a column.
 */
public class EntertainmentModel extends SugarRecord {
    String mId;
    String name;
    String url;

    public String getmId() {
        return mId;
    }

    public String getName() {
        return name;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
