/*
 * Records one user action for an activity log: the action type and title, the acting user, that
 * user's authority type, a recipient string, a time and a description. It is Serializable, and
 * five getter-style methods carry Export annotations with labels and indexes 0 through 4.
 */
package com.norlelio.mgp.common.signaling.objects;

import com.norlelio.mgp.common.signaling.Message.UserActionMessageType;
import com.norlelio.mgp.common.signaling.enums.UserAuthorityType;
import com.norlelio.msp.annotation.Export;

import java.io.Serializable;
import java.util.Date;

public class TokenUserActivity implements Serializable {

	private UserActionMessageType action;
	private String actionTitle;
	private TokenObjUser actor;
	private UserAuthorityType authorityType;
	private String recipient;
	private Date actionTime;
	private String description;

	public UserActionMessageType getAction() {
		return action;
	}

	public void setAction(UserActionMessageType action) {
		this.action = action;
	}

	public TokenObjUser getActor() {
		return actor;
	}

	public void setActor(TokenObjUser actor) {
		this.actor = actor;
	}

	public UserAuthorityType getAuthorityType() {
		return authorityType;
	}

	public void setAuthorityType(UserAuthorityType authorityType) {
		this.authorityType = authorityType;
	}

	@Export(name = "Gerçekleştiren", index = 0)
	public String setFullName() {
		return actor.getFirstName() + " " + actor.getLastName();
	}

	@Export(name = "Log", index = 1)
	public String getActionTitle() {
		return actionTitle;
	}

	public void setActionTitle(String actionTitle) {
		this.actionTitle = actionTitle;
	}
	@Export(name = "Hedef", index = 2)
	public String getRecipient() {
		return recipient;
	}

	public void setRecipient(String recipient) {
		this.recipient = recipient;
	}
	@Export(name = "Açıklama", index = 3)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Indexes 0 to 4 are each used exactly once across the five annotated methods.
	 */
	@Export(name = "Tarih", index = 4)
	public Date getActionTime() {
		return actionTime;
	}

	public void setActionTime(Date actionTime) {
		this.actionTime = actionTime;
	}

	@Override
	public String toString() {
		return "TokenUserActivity{" + "action=" + action + ", actor=" + actor + ", authorityType=" + authorityType
				+ ", recipient='" + recipient + '\'' + ", actionTime=" + actionTime + ", description='" + description
				+ '\'' + '}';
	}
}
