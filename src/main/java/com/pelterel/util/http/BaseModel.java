/*
 * Turns a model object, such as an ImageAttachment subclass, into a request payload by reflection.
 * Each public method named get... or is... becomes one entry, keyed by the method name without its
 * prefix. toParts builds FormPart items for HttpHelper.postMultipart, and toProperties builds
 * parameters for HttpHelper's get, post, put and delete. toJsonObject builds a JSON object and
 * converts models found inside lists recursively. The methods derive keys the same way, except
 * that only toParts and toProperties keep two keys capitalized. After a caught reflection error
 * the scan stops and the entries gathered so far are returned.
 */
package com.pelterel.util.http;

import com.app.util.Logger;
import com.app.util.StringUtil;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseModel implements Serializable {

	/**
	 * Simple name of the runtime subclass, for example ImageAttachment, used as the log tag.
	 */
	protected final String tag = getClass().getSimpleName();

	private FormPart toPart(String key, ContentBody part) {

		FormPart formPart = new FormPart();
		formPart.setName(key);
		formPart.setPart(part);

		return formPart;
	}

	/**
	 * Lower-cases only the first character: "UserName" becomes "userName" and "URL" becomes "uRL".
	 * text must not be empty, because substring(0, 1) throws on an empty string.
	 */
	private String lowerFirst(String text) {
		return new StringBuilder().append(text.substring(0, 1).toLowerCase()).append(text.substring(1, text.length())).toString();
	}

	
	/**
	 * 用于图片文件传输
	 * @param fileName 图片部分使用的文件名
	 * @return List<FormPart> 
	 */
	public List toParts(String fileName) {

		// getMethods lists every public method, including inherited ones, in no particular order,
		// so the order of the returned parts is not fixed either.
		Method[] methods = getClass().getMethods();
		String methodName = null;
		String key = null;
		Object val = null;
		List<FormPart> parts = new ArrayList<FormPart>();
		try {
			for (Method method : methods) {
				methodName = method.getName();
				if (methodName.startsWith("get") || methodName.startsWith("is")) {
					if ("getClass".equals(methodName) || "getDeclaringClass".equals(methodName) || "getJSONObject".equals(methodName)) {
						continue;
					}
					if (methodName.startsWith("get")) {
						// "getUserName" gives "UserName", and "isActive" gives "Active", which is
						// lower-cased below to "active".
						key = methodName.substring(3);
					} else if (methodName.startsWith("is")) {
						key = methodName.substring(2);
					}

					// AppliedIssuedCouponId 和 Amount 保留首字母大写
					if(key.equalsIgnoreCase("AppliedIssuedCouponId") || key.equalsIgnoreCase("Amount")) {
					}else{
						key = lowerFirst(key);
					}

					// Calls the getter with no arguments; a public get or is method that takes
					// arguments makes invoke throw.
					val = method.invoke(this, (Object[]) null);
					// A null value adds no part, so a field left unset is absent from the form.
					if (val != null) {

						// A byte[] value is sent as a file part with the JPEG content type and
						// fileName as its file name.
						if (val instanceof byte[]) {
							
							//第一个参数是传输bytes，第二个参数contentType，第三个参数filename
							ContentBody part = new ByteArrayBody((byte[]) val, "image/jpeg", fileName);
							Logger.debug(tag, "key : " + key + ", file");
							parts.add(toPart(key, part));
						} else if (val instanceof String) {
							// Empty strings are skipped like nulls; non-empty ones are sent as
							// UTF-8 text.
							if(!StringUtil.isEmpty((String)val)){
								Logger.debug(tag, "key : " + key + ", value : " + (String) val);
								ContentBody part = new StringBody((String) val, Charset.forName("utf-8"));
								parts.add(toPart(key, part));
							}
						} else if (val instanceof ArrayList) {
							// Joins the items with commas, so [3, 7, 9] becomes "3,7,9". Unlike
							// the other text parts, no charset is passed to StringBody.
							ArrayList list = (ArrayList) val;
							String value = "";
							for (int j = 0; j < list.size(); j++) {
								Object text = list.get(j);
								value += text;
								if (j < list.size() - 1) {
									value += ",";
								}
							}
							ContentBody part = new StringBody(value);
							parts.add(toPart(key, part));
						} else {
							// Numbers, booleans and other values are sent in their string form; an
							// int width of 640 becomes "640".
							Logger.debug(tag, "key : " + key + ", value : " + val);
							ContentBody part = new StringBody(String.valueOf(val), Charset.forName("utf-8"));
							parts.add(toPart(key, part));
						}
					}
				}
			}
		} catch (IllegalAccessException e) {
			// val holds the last value read, null when the first getter fails.
			Logger.warn(tag, methodName + " : " + val + " - IllegalAccessException- " + e.getLocalizedMessage());
		} catch (InvocationTargetException e) {
			Logger.warn(tag, methodName + " : " + val + " - InvocationTargetException- " + e.getLocalizedMessage());
		} catch (UnsupportedEncodingException e) {
			Logger.warn(tag, methodName + " : " + val + " - UnsupportedEncodingException- " + e.getLocalizedMessage());
		}

		return parts;
	}

	
	/**
	 * 将对象转换成properties 
	 */
	public Properties toProperties() {
		Properties properties = new Properties();
		// Same getter scan and key rule as toParts, but every value becomes a string in a
		// Properties map that HttpHelper encodes as form or query parameters.
		Method[] methods = getClass().getMethods();
		String methodName = null, key = null;
		Object val = null;
		try {
			for (Method method : methods) {
				methodName = method.getName();
				if (methodName.startsWith("get") || methodName.startsWith("is")) {
					if ("getClass".equals(methodName) || "getDeclaringClass".equals(methodName) || "getJSONObject".equals(methodName)) {
						continue;
					}
					if (methodName.startsWith("get")) {
						key = methodName.substring(3);
					} else if (methodName.startsWith("is")) {
						key = methodName.substring(2);
					}

					// AppliedIssuedCouponId 和 Amount 保留首字母大写
					if(key.equalsIgnoreCase("AppliedIssuedCouponId") || key.equalsIgnoreCase("Amount")) {
					}else{
						key = lowerFirst(key);
					}

					val = method.invoke(this, (Object[]) null);
					if (val != null) {
						// A list becomes a JSON array string: [1, 2] gives "[1,2]", which
						// encodeParams sends unencoded because it starts with "[". A key named
						// types is instead joined with commas, so ["a", "b"] gives "a,b".
						if (val instanceof ArrayList) {
							JSONArray jsonArray = new JSONArray();
							ArrayList list = (ArrayList) val;
							boolean typesJoined = false;
							StringBuilder types = new StringBuilder();
							for (Object item : list) {
								if (key.equalsIgnoreCase("types")) {									
									// typesJoined is set once the first item is in, so every later
									// item gets a comma before it.
									if(typesJoined)
										types.append(',');
									types.append(item);
									typesJoined = true;
								} else {
									jsonArray.put(item);
								}
								
							}
							// An empty list leaves typesJoined false, so even types is sent as
							// "[]".
							if(!typesJoined)
								properties.put(key, jsonArray.toString());
							else
								properties.put(key, types.toString());
							
						} else {
							if (val instanceof String) {
								if(!StringUtil.isEmpty((String)val))
									properties.put(key, val);
								else
									continue;
							} else {
								properties.put(key, String.valueOf(val));
							}
						}
					} else {
						// A null orderItems is still sent, as an empty JSON array; any other null
						// value is left out.
						if (key.equals("orderItems")) {
							properties.put(key, "[]");
						}
					}
				}
			}
		} catch (IllegalArgumentException e) {
			Logger.warn(tag, methodName + " : " + val + " - IllegalArgumentException- " + e.getLocalizedMessage());
		} catch (IllegalAccessException e) {
			Logger.warn(tag, methodName + " : " + val + " - IllegalAccessException- " + e.getLocalizedMessage());
		} catch (InvocationTargetException e) {
			Logger.warn(tag, methodName + " : " + val + " - InvocationTargetException- " + e.getLocalizedMessage());
		}

		return properties;
	}

	/**
	 * 将Object对象转换成json object
	 * @return json 对象
	 */
	public JSONObject toJsonObject() {

		// Unlike the two methods above, every key has its first letter lower-cased, so getAmount
		// gives "amount" here but "Amount" in toParts and toProperties. Null values are passed to
		// put as well.
		JSONObject jsonObj = new JSONObject();
		Method[] methods = getClass().getMethods();
		String methodName = null, key = null;
		Object val = null;
		try {
			for (Method method : methods) {
				methodName = method.getName();
				if (methodName.startsWith("get") || methodName.startsWith("is")) {
					if ("getClass".equals(methodName) || "getDeclaringClass".equals(methodName) || "getJSONObject".equals(methodName)) {
						continue;
					}
					if (methodName.startsWith("get")) {
						key = methodName.substring(3);
					} else if (methodName.startsWith("is")) {
						key = methodName.substring(2);
					}
					key = lowerFirst(key);
					val = method.invoke(this, (Object[]) null);
					// A list of models becomes an array of nested JSON objects; other items are
					// added as they are.
					if (val instanceof ArrayList) {
						JSONArray jsonArray = new JSONArray();
						ArrayList list = (ArrayList) val;
						for (int j = 0; j < list.size(); j++) {
							Object item = list.get(j);
							if (item instanceof BaseModel) {
								jsonArray.put(((BaseModel) item).toJsonObject());
							} else {
								jsonArray.put(item);
							}
						}
						jsonObj.put(key, jsonArray);
					} else {
						jsonObj.put(key, val);
					}
				}
			}
		} catch (IllegalArgumentException e) {
			Logger.warn(tag, methodName + " : " + val + " - IllegalArgumentException- " + e.getLocalizedMessage());
		} catch (IllegalAccessException e) {
			Logger.warn(tag, methodName + " : " + val + " - IllegalAccessException- " + e.getLocalizedMessage());
		} catch (InvocationTargetException e) {
			Logger.warn(tag, methodName + " : " + val + " - InvocationTargetException- " + e.getLocalizedMessage());
		} catch (JSONException e) {
			Logger.warn(tag, methodName + " : " + val + " - JSONException- " + e.getLocalizedMessage());
		}

		return jsonObj;

	}

}
