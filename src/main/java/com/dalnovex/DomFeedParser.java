/*
 * Parses the XML from the base class's stream into a list of Message objects using DOM. Each
 * element named sso anywhere under the root yields one Message. Its direct child elements with a
 * known tag name, matched case-insensitively, are copied into the matching setter. Problems with
 * single fields are logged and skipped. A failure to parse or to walk the document makes parse
 * return null instead of a list.
 */
package com.dalnovex;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.NameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

public class DomFeedParser extends BaseFeedParser {

	public DomFeedParser(String feedUrl) {
		super(feedUrl);
	}
	
	public DomFeedParser(String feedUrl, List<NameValuePair> params) {
		super(feedUrl, params);
	}

	public List<Message> parse() {
		Document dom = null;
		List<Message> messages = new ArrayList<Message>();
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		 
	     // Coalescing merges CDATA sections into the adjacent text, so getFirstChild returns the
	     // whole value as one node.
	     dbf.setCoalescing(true);
	     dbf.setIgnoringComments(true);
	     dbf.setIgnoringElementContentWhitespace(true);
	     // do not resolve external entities where the parser supports turning them off
	     try {
	    	 // Parsers that do not support these features throw here. The exception is only
	    	 // logged, and parsing continues with the default settings.
	    	 dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
	    	 dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	     } catch (Exception e) {
	    	 Log.w("", "External entity features not supported: "+e.getMessage());
	     }
	     
	     try {
	    	MyErrorHandler myErrorHandler = new MyErrorHandler();

		 DocumentBuilder db = dbf.newDocumentBuilder();
		 // The handler only logs and rethrows nothing, so warnings and recoverable errors do not
		 // stop the parse.
		 db.setErrorHandler(myErrorHandler);
		try{	 
	    	 // If this fails, dom stays null. The next line then throws a NullPointerException,
	    	 // which the outer catch turns into a null result.
	    	 dom = db.parse(this.getInputStream());
		  }catch(Exception e) {
			  Log.w("", "Got an Exception in DomFeedParser: "+e.getMessage());
		 }
		 Element documentElement = dom.getDocumentElement();
		 // getElementsByTagName searches all descendants in document order, so nested sso elements
		 // also produce messages.
		 NodeList rootChildren = documentElement.getElementsByTagName(SSO);

		for (int r = 0; r < rootChildren.getLength(); r++) {
			Node child = rootChildren.item(r);
		  NodeList children = child.getChildNodes();
		  Message message = new Message();
		  // Only direct children are scanned. Text nodes are named "#text" and match no tag. If a
		  // tag repeats, the later value overwrites the earlier one.
		  for (int i = 0; i < children.getLength(); i++) {
			Node node = children.item(i);
					
			String nodeName = node.getNodeName();
						
			if (nodeName != null) {
			// An element with no content has a null first child. The resulting exception skips
			// only that field, and the message is still kept.
			try{
				    if (nodeName.equalsIgnoreCase(USUARIO)){
						 message.setUsuario(node.getFirstChild().getNodeValue());
					 }else if (nodeName.equalsIgnoreCase(ERROR)) {
						 message.setError(node.getFirstChild().getNodeValue());
					 }else if (nodeName.equalsIgnoreCase(MATRICULA)) {
						 message.setMatricula(node.getFirstChild().getNodeValue());
					 }else if (nodeName.equalsIgnoreCase(CREDITO)) {
						 message.setCredito(node.getFirstChild().getNodeValue());
					 }else if (nodeName.equalsIgnoreCase(NUMERO)) {
						 message.setNumero(node.getFirstChild().getNodeValue());
					 }else if (nodeName.equalsIgnoreCase(VERSION)) {
						 message.setVersion(node.getFirstChild().getNodeValue());
					 }else if (nodeName.equalsIgnoreCase(WALLET)) {
						 	message.setWallet(node.getFirstChild().getNodeValue());
					 }
			}catch(Exception e) {
				 Log.w("", "Error al parsear este item, continuamos");
			 }
			 
		  }
		  }
		  // The message is added even when none of its children matched, leaving every getter
		  // returning "".
		  messages.add(message);
		}
	}catch (Exception re) {
		 Log.w("", "Got an Exception: "+re.getMessage());
		// Any failure here discards all messages gathered so far.
		return null;
	}
	 Log.i("*** PARSEADO CORRECTAMENTE", "");
	return messages;
	}

	/**
	 * Receives SAX problems reported during the parse and only records them. error also prints the
	 * exception to standard output.
	 */
	class MyErrorHandler implements ErrorHandler {

	    	public void warning(SAXParseException exception) {
	        	Log.w("", "WARNING: "+exception.getMessage());
	        }
	        
	        public void error(SAXParseException exception) {
	        	Log.w("", "ERROR: "+exception.getMessage());
	        	System.out.println (exception.toString ());
	        }
	        
	        public void fatalError(SAXParseException exception) {
	        	Log.w("", "MEGA ERROR: "+exception.getMessage());
	        }
	        
	}
}
