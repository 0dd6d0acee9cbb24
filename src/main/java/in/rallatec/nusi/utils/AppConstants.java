package in.rallatec.nusi.utils;

public class AppConstants {

    /**
     * Has no trailing slash, so appended endpoint paths must start with one.
     */
    public static final String BASE_URL = "http://backend.example/api/v1";
}
