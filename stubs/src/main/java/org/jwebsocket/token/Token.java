package org.jwebsocket.token;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Stand-in for the jWebSocket token: a map of fields that travels as one JSON object in a text
 * frame.
 */
public class Token {

	private static final ObjectMapper MAPPER = new ObjectMapper();

	private final Map<String, Object> map;

	public Token() {
		this(new LinkedHashMap<>());
	}

	public Token(Map<String, Object> map) {
		this.map = map;
	}

	public static Token fromJson(String json) throws JsonProcessingException {
		return new Token(MAPPER.readValue(json, new TypeReference<LinkedHashMap<String, Object>>() {
		}));
	}

	public String toJson() {
		try {
			return MAPPER.writeValueAsString(map);
		} catch (JsonProcessingException e) {
			throw new IllegalStateException(e);
		}
	}

	public Map<String, Object> getMap() {
		return map;
	}

	public String getType() {
		return getString("type");
	}

	public String getString(String key) {
		Object value = map.get(key);
		return value == null ? null : value.toString();
	}

	public Integer getInteger(String key) {
		Object value = map.get(key);
		return value instanceof Number ? ((Number) value).intValue() : null;
	}

	public Boolean getBoolean(String key) {
		Object value = map.get(key);
		return value instanceof Boolean ? (Boolean) value : null;
	}

	@SuppressWarnings("rawtypes")
	public List getList(String key) {
		Object value = map.get(key);
		return value instanceof List ? (List) value : null;
	}

	public Integer getCode() {
		return getInteger("code");
	}

	public void setString(String key, String value) {
		map.put(key, value);
	}

	public void setInteger(String key, Integer value) {
		map.put(key, value);
	}

	public void setBoolean(String key, Boolean value) {
		map.put(key, value);
	}

	public void setLong(String key, Long value) {
		map.put(key, value);
	}

	public void setList(String key, List<?> value) {
		map.put(key, value);
	}

	@Override
	public String toString() {
		return toJson();
	}
}
