/*
 * Carries a token, a lat and lng position and a workspace id for a duty request; the constructor
 * does not set certType, so it stays 0 unless assigned.
 */
package com.dradario.patrolmanage.request.body;

public class DutyBody {
    public String token;
    public double lat;
    public double lng;
    public int workspaceId;
    public int certType;

    public DutyBody(String token, double lat, double lng, int workspaceId) {
        this.token = token;
        this.lat = lat;
        this.lng = lng;
        this.workspaceId = workspaceId;
    }

}
