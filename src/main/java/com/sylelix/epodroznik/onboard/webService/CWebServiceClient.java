/*
 * Turns calls on the IWebService interface into HTTP POSTs through a dynamic proxy. invoke builds
 * a form holding the method name and, for @WSMethod methods, a JSON object of named arguments,
 * sends it with a new HTTP client, then maps the reply. A 200 body is read by Jackson into the
 * method's generic return type, and a 204, or a 200 on a void method, gives null. Other statuses
 * are read as an exception object whose class a header names, and invoke throws it.
 */
package com.sylelix.epodroznik.onboard.webService;

import android.os.Build;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.sylelix.epodroznik.businessLogic.webService.annotations.WSMethod;
import com.sylelix.epodroznik.onboard.BuildConfig;
import com.sylelix.epodroznik.onboard.webService.exceptions.CWSNetworkException;
import com.sylelix.epodroznik.onboard.webService.exceptions.CWSUnknownException;
import com.sylelix.epodroznik.onboard.webService.exceptions.CWSUnknownResponseTypeException;
import com.sylelix.epodroznik.onboard.webService.exceptions.CWSZeroLengthResponseException;
import com.sylelix.epodroznik.onboard.webService.tls1_2.TSLV2HttpClient;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class CWebServiceClient implements InvocationHandler{

	private static final String METHOD_ARGUMENTS_PARAMETER_NAME = "args";
	private static final String METHOD_PARAMETER_NAME = "method";
	/**
	 * Reply header carrying the fully qualified class name of the exception held in the body.
	 */
	private static final String X_EPODROZNIK_EXCEPTION = "x-epodroznik-exception";
	private String url;
	private ObjectMapper om;
	private ICWSErrorHandler errorHandler;
	
	public CWebServiceClient() {
		// The system property onboard.restServiceUrl, when set, points the client at another server.
		this(System.getProperty("onboard.restServiceUrl", BuildConfig.REST_SERVICE_URL));
	}
	
	private CWebServiceClient(String url) {
		super();
		this.url = url;
		errorHandler = new ICWSErrorHandler() {

			@Override
			public void onException(Exception e) {
				e.printStackTrace();
			}
		};
		om = new ObjectMapper();
		// Reply fields with no matching property are skipped instead of failing the call, and
		// argument objects with no serializable properties are written as {} instead of throwing.
		om.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
		om.disable(SerializationFeature.FAIL_ON_EMPTY_BEANS);
	}
	
	public static IWebService getService() {
		return WebServiceInstanceHolder.instance;
	}
	
	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

		final HttpUriRequest request = createRequest(method, args);
		// A new client is made on every call; below API level 21 TSLV2HttpClient is used instead
		// of DefaultHttpClient.
		HttpClient httpClient = Build.VERSION.SDK_INT >= 21?new DefaultHttpClient():new TSLV2HttpClient();

		HttpResponse response = null;
		try {
			response = httpClient.execute(request);
		
		} catch (ClientProtocolException e) {
			// Both transport failures go to the error handler first, then are rethrown wrapped in
			// CWSNetworkException.
			errorHandler.onException(e);
			throw new CWSNetworkException(e);
		} catch (IOException e) {
			errorHandler.onException(e);
			throw new CWSNetworkException(e);
		}

		Object out = convertResponseToReturnObject(method, response);
		
		// Server-side errors come back from convertResponseToReturnObject as deserialized
		// exception objects, so they are thrown here rather than returned.
		if (out instanceof Exception) {
			throw (Exception) out;
		}
		
		return out;
	}
	
	/**
	 * Names pair with args by position, so the annotation must list one name per parameter in
	 * declaration order. For example, login("u","p") sends method=login and args as a JSON object
	 * with keys username and password. More names than arguments fails with an index error, and
	 * without the annotation only the method name is sent.
	 */
	private HttpUriRequest createRequest(Method method, Object[] args) throws JsonGenerationException, JsonMappingException, IOException {

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
		nameValuePairs.add(new BasicNameValuePair(METHOD_PARAMETER_NAME, method.getName()));
		
		WSMethod wsMethod = method.getAnnotation(WSMethod.class);
		if (wsMethod != null) {
			 String[] parameterNames = wsMethod.value();
			 
			 Map<String, Object> jsonParamMap = new HashMap<String, Object>();
			 
			 for (int i = 0; i < parameterNames.length; i++) {
				 String parameterName = parameterNames[i];
				 jsonParamMap.put(parameterName, args[i]);
			 }
			 String jsonRequestString = om.writeValueAsString(jsonParamMap);
			 nameValuePairs.add(new BasicNameValuePair(METHOD_ARGUMENTS_PARAMETER_NAME, jsonRequestString));
		}
		
		HttpPost httpPost = new HttpPost(url);
		httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,"UTF-8"));
		
		return httpPost;
	}
	
	private Object convertResponseToReturnObject(Method method, HttpResponse response) throws CWSUnknownResponseTypeException, IllegalStateException, IOException, JsonParseException, JsonMappingException {
		
		int statusCode = response.getStatusLine().getStatusCode();
		// Void methods ignore the body of a successful reply; a server error on a void call is
		// read and thrown like any other.
		if ((void.class.equals(method.getReturnType()) && statusCode == 200) || statusCode == 204) {
			return null;
		}
		
		if (statusCode == 200) {
			// getContentLength is -1 when the length is unknown, so only an explicit zero length
			// counts as empty: the handler is told and null is returned.
			if (response.getEntity().getContentLength() == 0) {
				errorHandler.onException(new CWSZeroLengthResponseException());
				return null;
			} else {
				return om.readValue(response.getEntity().getContent(), om.getTypeFactory().constructType(method.getGenericReturnType()));
			}
		} else {
			try {
				// the server names the class of the returned exception in this header
				Header[] headers = response.getHeaders(X_EPODROZNIK_EXCEPTION);
				
				if (headers == null || headers.length == 0) {
					throw new CWSUnknownException(X_EPODROZNIK_EXCEPTION, statusCode);
				} else {
					String responseTypeName = headers[0].getValue();
					// The class is looked up without being initialized, and it must be assignable
					// to an exception type the interface method declares.
					Class<?> responseType = Class.forName(responseTypeName, false, CWebServiceClient.class.getClassLoader());
					if (!isDeclaredException(method, responseType)) {
						throw new ClassNotFoundException(responseTypeName);
					}
					return om.readValue(response.getEntity().getContent(), responseType);
				}
			} catch (ClassNotFoundException e) {
				// Both an unloadable class name and an undeclared one end up as
				// CWSUnknownResponseTypeException.
				throw new CWSUnknownResponseTypeException(e);
			}
		}
	}

	/**
	 * True when type is a declared exception type of the method or a subclass of one; a method
	 * declaring none accepts nothing.
	 */
	private static boolean isDeclaredException(Method method, Class<?> type) {
		for (Class<?> exceptionType : method.getExceptionTypes()) {
			if (exceptionType.isAssignableFrom(type)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Replaces the default handler, which prints stack traces.
	 */
	public void setErrorHandler(ICWSErrorHandler errorHandler) {
		this.errorHandler = errorHandler;
	}
	
	private static final class WebServiceInstanceHolder {

			/**
			 * The holder defers creating the proxy and its CWebServiceClient until getService
			 * first runs, and class initialization makes that creation happen once.
			 */
			public static IWebService instance = (IWebService)Proxy.newProxyInstance(CWebServiceClient.class.getClassLoader(), new Class<?>[]{IWebService.class}, new CWebServiceClient());
	}

	
}
