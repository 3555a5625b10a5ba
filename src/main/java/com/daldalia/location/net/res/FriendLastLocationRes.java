/*
 * Holds the newest position the server has for one friend, nested under locationRecord as in the
 * JSON. The inner bean is also the base of LocationRecord.ListBean, so both replies share one
 * record shape.
 */
package com.daldalia.location.net.res;

/**
 * Data of findRecentLocationRecord: the friend's last position.
 */
public class FriendLastLocationRes {
    private LocationRecordBean locationRecord;

    public LocationRecordBean getLocationRecord() {
        return locationRecord;
    }

    public void setLocationRecord(LocationRecordBean locationRecord) {
        this.locationRecord = locationRecord;
    }

    /**
     * One recorded position; lat and lon as decimal strings, createTime in ms.
     */
    public static class LocationRecordBean {
        private String username;
        /**
         * Coordinates stay strings as sent, so a caller must parse them, e.g.
         * Double.parseDouble("31.2"). A blank or malformed value throws NumberFormatException.
         */
        private String lat;
        private String lon;
        private String address;
        /**
         * Reads 0 when the reply omits the field, because Gson leaves a missing primitive at its
         * default.
         */
        private long createTime;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
