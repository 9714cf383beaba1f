package com.norlelio.mgp.common.signaling;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.norlelio.mgp.common.signaling.enums.GroupType;
import com.norlelio.mgp.common.signaling.objects.TokenObjGroupMessage;
import com.norlelio.mgp.common.signaling.plugin.TokenTypes;

/**
 * Checks wire-value lookups, message-group key equality and the JSON form of GroupType.
 */
class SignalingTest {

	@Test
	void tokenTypesReverseLookups() {
		// Plugin lookups go by the exact wire string.
		assertEquals(TokenTypes.Plugins.SECURE_IM, TokenTypes.Plugins.getEnumFromValue("SecureIMOperations"));
		assertNull(TokenTypes.Plugins.getEnumFromValue("NoSuchOperations"));
		// A null name throws here, unlike the registration lookup below, which returns null.
		assertThrows(NullPointerException.class, () -> TokenTypes.Plugins.getEnumFromValue(null));
		assertEquals(TokenTypes.PluginIm.MESSAGE, TokenTypes.PluginIm.getEnumFromValue("IM"));
		assertEquals(TokenTypes.PluginIm.RESPONSE_MESSAGE, TokenTypes.PluginIm.getEnumFromValue("responseIM"));
		assertEquals(TokenTypes.PluginUserManagement.UM_GET_USER_GROUP_PARTICIPANT_LIST,
				TokenTypes.PluginUserManagement.getEnumFromValue(25));
		// An unknown numeric code gives null, not an exception.
		assertNull(TokenTypes.PluginUserManagement.getEnumFromValue(160));
		assertNull(TokenTypes.PluginRegistration.getEnumFromValue(null));
		assertNull(TokenTypes.PluginSecureUserGroup.getEnumFromValue("unknown"));
	}

	@Test
	void groupMessagesWithOneIdAreOneKey() {
		// Equality and hashing go by message id alone: an entry with a different local id still
		// matches in the set.
		TokenObjGroupMessage sent = new TokenObjGroupMessage(5);
		sent.setMessageIdLocal("local-5");
		assertTrue(new java.util.HashSet<>(java.util.List.of(sent)).contains(new TokenObjGroupMessage(5)));
	}

	@Test
	void groupTypeJsonValueBothWays() throws Exception {
		ObjectMapper mapper = new ObjectMapper();
		// GroupType is written as its bare number.
		assertEquals("2", mapper.writeValueAsString(GroupType.BROADCAST));
		assertEquals(GroupType.USER_GROUP, mapper.readValue("3", GroupType.class));
		// An unknown number reads as null instead of failing.
		assertNull(mapper.readValue("4", GroupType.class));
	}
}
