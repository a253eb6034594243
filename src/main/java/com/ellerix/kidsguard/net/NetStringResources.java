/*
 * Groups static integer identifiers for message texts used by the networking code; neither the
 * outer class nor the nested one can be instantiated.
 */
package com.ellerix.kidsguard.net;

public final class NetStringResources {
    private NetStringResources() {
    }

    /**
     * The upper-case names cover failure categories such as timeouts, HTTP errors and parse
     * errors. The lower-case names cover outcomes of save and delete operations.
     */
    public static final class string {
        public static int FORBIDDEN=2131951616;
        public static int INTERNAL_SERVER_ERROR=2131951617;
        public static int NETWORK_ERROR=2131951618;
        public static int NOT_FOUND=2131951619;
        public static int NOT_NETWORK=2131951620;
        public static int NO_CACHE=2131951621;
        public static int NULL_DATA=2131951622;
        public static int PARSE_ERROR=2131951623;
        public static int REQUEST_TIMEOUT=2131951624;
        public static int SERVICE_UNAVAILABLE=2131951625;
        public static int TIMEOUT_ERROR=2131951626;
        public static int UNAUTHORIZED=2131951627;
        public static int UNKNOWN=2131951628;
        public static int delete_failed=2131951822;
        public static int delete_success=2131951824;
        public static int not_network=2131952194;
        public static int save_success=2131952292;


        private string() {
        }
    }
}
