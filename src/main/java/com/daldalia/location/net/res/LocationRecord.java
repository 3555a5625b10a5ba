package com.daldalia.location.net.res;

import java.util.List;

/**
 * Data of queryFriendLocationRecord: the records in the asked time range, newest first.
 */
public class LocationRecord {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One recorded position, the same shape as FriendLastLocationRes.LocationRecordBean.
     */
    public static class ListBean extends FriendLastLocationRes.LocationRecordBean {
    }
}
