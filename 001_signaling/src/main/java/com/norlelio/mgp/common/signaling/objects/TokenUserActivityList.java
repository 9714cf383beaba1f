/*
 * Serializable bundle of an activity list with two user lists, actors and selectedActors. All
 * three lists are stored and returned by reference, and nothing here ties selectedActors to actors
 * or either list to the activities' own actors.
 */
package com.norlelio.mgp.common.signaling.objects;

import java.io.Serializable;
import java.util.List;

public class TokenUserActivityList  implements Serializable {

    List<TokenUserActivity> activities;
    List<TokenObjUser> actors;
    List<TokenObjUser> selectedActors;

    public List<TokenUserActivity> getActivities() {
        return activities;
    }

    public void setActivities(List<TokenUserActivity> activities) {
        this.activities = activities;
    }

    public List<TokenObjUser> getActors() {
        return actors;
    }

    public void setActors(List<TokenObjUser> actors) {
        this.actors = actors;
    }

    public List<TokenObjUser> getSelectedActors() {
        return selectedActors;
    }

    public void setSelectedActors(List<TokenObjUser> selectedActors) {
        this.selectedActors = selectedActors;
    }
}
