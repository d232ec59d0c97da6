/*
 * Supplies the input stream that a feed parser reads, in one of two ways chosen at construction.
 * The one-argument constructor only stores the URL, and each getInputStream call opens a new
 * connection to it. The constructor taking parameters sends a form-encoded POST right away and
 * keeps the response body. The porPost flag records which constructor ran, and getInputStream
 * branches on it. The XML tag names used by subclasses are also declared here.
 */
package com.dalnovex;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public abstract class BaseFeedParser implements FeedParser {

	/**
	 * True only after the POST constructor has completed; getInputStream then returns the stored
	 * body instead of opening a connection.
	 */
	private boolean				porPost = false;
	/**
	 * The body of the POST response, opened in the constructor. Each call to getInputStream
	 * returns this same stream object.
	 */
	private InputStream  		miResponseStream;
	// names of the XML tags
	static final String USUARIO = "usuario";
	static final String ERROR = "error";
	static final String MATRICULA = "matricula";
	static final String CREDITO = "credito";
	static final String NUMERO = "numero";
	static final String VERSION = "version";
	static final String WALLET = "address";
	static final String SSO = "sso";

	private URL feedUrl;

	protected BaseFeedParser(String feedUrl) {
		Log.w("", "**** VAMOS A PARSEAR UNA URL:("+feedUrl+")");
		try {
			// A malformed URL is rethrown as an unchecked RuntimeException, so callers need no
			// checked handling.
			this.feedUrl = new URL(feedUrl);
			this.porPost = false;
			Log.w("", "CREADA URL!!!!!");
		} catch (MalformedURLException e) {
	           Log.w("", "EXCEPCION!!!!!");
			throw new RuntimeException(e);
		}
	}

	protected BaseFeedParser(String feedUrl, List<NameValuePair> params) {
		Log.w("", "**** VAMOS A PARSEAR UNA URL:("+feedUrl+")");
		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(feedUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(params));
			 Log.w("", "POST BASE FEED PARSER 1");

			// The network request runs inside the constructor. Any failure, including one while
			// encoding the parameters, is wrapped in a RuntimeException.
			HttpResponse response = httpClient.execute(httpPost);
			Log.w("", "POST BASE FEED PARSER 2");

			HttpEntity entity = response.getEntity();
			Log.w("", "POST BASE FEED PARSER 3");
			miResponseStream = entity.getContent();

			this.porPost = true;
			Log.w("", "CREADA URL!!!!!");
		} catch (Exception e) {
	           Log.w("", "EXCEPCION 1!!!!!"+e.toString());
			throw new RuntimeException(e);
		}
		Log.w("", "**** VAMOS A PARSEAR UNA URL 2:("+feedUrl+")");
	}
	

	protected InputStream getInputStream() {
		try {
		if(this.porPost){
		Log.w("", "INTENTAR INPUT STREAM POR POST");
		Log.w("", "INPUT STREAM POR POST");
	    return miResponseStream;
		}else{
		Log.w("", "INTENTAR INPUT STREAM SIN POST");
		// Opens a fresh connection on every call, so repeated calls each fetch the URL again.
		InputStream input = feedUrl.openConnection().getInputStream();
		Log.w("", "INPUT STREAM SIN POST");
		return input;
		}
		} catch (IOException e) {
	           Log.w("", "ERR0R EN GETINPUTSTREAM");			
			// The IOException is logged and swallowed, so callers must handle a null stream.
			return null;
		}
	} 
}
