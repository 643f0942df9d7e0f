/*
 * Reads configuration values from an XML document through SAX callbacks and writes them into the
 * GlobalSettingsAgent singleton. For each recognised tag, startElement raises an in-tag flag and
 * creates a fresh buffer, and characters appends text while that flag is set. endElement then
 * clears the flag, converts the buffered text and calls the matching setter. Tags are matched by
 * local name, ignoring case. The static updateXmlTag works apart from the handler: it loads one of
 * two named config files as a DOM tree, replaces one tag's text and rewrites the file.
 */
package obfuscated;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 
 * SAX handler that reads custom config values (autolog email id and
 * password, publish state, MOS score testing, location displacements and
 * more) from an xml file.
 * 
 */
public class XmlConfigHandler extends DefaultHandler {

	/**
	 * Each in-tag flag is true only between its tag's start and end events, and it gates appending
	 * in characters.
	 */
	private boolean inMosScoreTag = false;

	private boolean inEmailIdTag = false;

	private boolean inEmailPasswdTag = false;

	private boolean inPublishStateTag = false;

	// Flags and buffers below are never switched on
	private final boolean inPresenceRobustTestingTag = false;

	private final boolean inGroupRobustTestingTag = false;

	private final boolean inPresenceUpdateIntervelTag = false;

	private final boolean inGCSTag = false;

	/**
	 * Each buffer is replaced with a new StringBuilder at its start tag, so a repeated tag keeps
	 * only the text of its last occurrence. It stays null until that tag first starts.
	 */
	private StringBuilder mosScoreBuffer = null;

	private StringBuilder emailIdBuffer = null;

	private StringBuilder emailPasswdBuffer = null;

	private StringBuilder publishStateBuffer = null;

	private final StringBuilder presenceRobustTestingBuffer = null;

	private final StringBuilder groupRobustTestingBuffer = null;

	private final StringBuilder presenceUpdateIntervalBuffer = null;

	private final StringBuilder GCSBuffer = null;

	/**
	 * Tags with a flag and buffer declared side by side follow the same start, collect and end
	 * cycle as the ones above.
	 */
	private boolean inPocEngPwdTag = false;
	private StringBuilder pocEngPwdBuffer = null;
	private StringBuilder gcmSenderIdBuffer = null;
	private boolean inGcmSenderIdTag = false;
	
	private StringBuilder remoteNetworkLocBuffer = null;
	private boolean inRemoteNetworkLocTag = false;
	
	private StringBuilder remoteGpsLocBuffer = null;
	private boolean inRemoteGpsLocTag = false;
	
	private StringBuilder selfLocBuffer = null;
	private boolean inSelfLocTag = false;
	
	/**
	 * startElement never assigns the two ipv4 buffers or sets their flags, so they remain null and
	 * nothing is appended to them.
	 */
	private StringBuilder ipv4StartRangeBuffer = null;
	private boolean inIpv4StartRangeTag = false;
	
	private StringBuilder ipv4EndRangeBuffer = null;
	private boolean inIpv4EndRangeTag = false;

	/**
	 * Collects the character data of the tag currently being read.
	 * 
	 * @throws SAXException
	 *             : Any SAX exception, possibly wrapping another exception.
	 */

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// DefaultHandler's own callbacks do nothing, so the super calls here and in the other
		// callbacks add no behaviour.
		super.characters(ch, start, length);
		// A parser may split one text node across several calls, so text is appended rather than
		// assigned. The null checks skip tags whose start was never seen.
		try {
			if (inMosScoreTag && mosScoreBuffer != null) {
				mosScoreBuffer.append(ch, start, length);
			}
			if (inEmailIdTag && emailIdBuffer != null) {
				emailIdBuffer.append(ch, start, length);
			}
			if (inEmailPasswdTag && emailPasswdBuffer != null) {
				emailPasswdBuffer.append(ch, start, length);
			}
			if (inPublishStateTag && publishStateBuffer != null) {
				publishStateBuffer.append(ch, start, length);
			}
			
            if (inGcmSenderIdTag && gcmSenderIdBuffer != null) {
				gcmSenderIdBuffer.append(ch, start, length);
			}
            
            if (inRemoteNetworkLocTag && remoteNetworkLocBuffer != null) {
				remoteNetworkLocBuffer.append(ch, start, length);
			}
            if (inRemoteGpsLocTag && remoteGpsLocBuffer != null) {
				remoteGpsLocBuffer.append(ch, start, length);
			}
            if (inSelfLocTag && selfLocBuffer != null) {
				selfLocBuffer.append(ch, start, length);
			}
            if (inPocEngPwdTag && pocEngPwdBuffer != null) {
            	pocEngPwdBuffer.append(ch, start, length);
            }
            
            if (inIpv4StartRangeTag && ipv4StartRangeBuffer != null) {
            	ipv4StartRangeBuffer.append(ch, start, length);
			}
            if (inIpv4EndRangeTag && ipv4EndRangeBuffer != null) {
            	ipv4EndRangeBuffer.append(ch, start, length);
			}

		} catch (Exception e) {
			// Errors are logged and swallowed, so one bad chunk does not end the parse.
			AppLogger.logException("nl.ixvoza.ptt.util.CustomFileXMLHandler", e);
		}
	}

	/**
	 * Stores the collected value of the tag that has just ended.
	 * 
	 * @throws SAXException
	 *             : Any SAX exception, possibly wrapping another exception.
	 */
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		try {
			// Tags are matched on localName. If the parser is not namespace aware, localName may
			// be empty and no tag here would match; startElement relies on it the same way.
			if (localName.equalsIgnoreCase("mos-score-testing")) {
				inMosScoreTag = false;
				// Integer.parseInt accepts no surrounding whitespace, so text like " 5" throws
				// NumberFormatException. That is caught at the end of this method and the setter
				// is skipped.
				int currentValue = Integer.parseInt(mosScoreBuffer.toString());
				AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomFileXMLHandler",
						"endElement() >> Value = " + currentValue);
				AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomFileXMLHandler",
						"endElement() >> Tag name = " + localName);

				// The parsed value goes to setMetricoSupport unchanged; no range is checked.
				GlobalSettingsAgent.getInstance().setMetricoSupport(currentValue);
			}
			/**
			 * Update autolog email Id Only if application is updated with new version
			 * i.e new version code and old version code will be different.
			 */
			if (localName.equalsIgnoreCase("auto_log_publish_email_id")) {
				inEmailIdTag = false;
				// The email id is stored only when getNetworkType and getSignalLevel of
				// DataConnectionControl return different values; otherwise the tag is logged as
				// ignored. The password and publish-state tags below use the same test.
				if(DataConnectionControl.getInstance().getNetworkType() != DataConnectionControl.getInstance().getSignalLevel()){
					GlobalSettingsAgent.getInstance().setAuthEmail(emailIdBuffer.toString());
					AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomFileXMLHandler",
							"endElement() >> Value = " + emailIdBuffer.toString());
				} else {
					AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomFileXMLHandler",
							"endElement() >> Ignoring auto_log_publish_email_id tag Stored and Current version code are same");
				}
				
				AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomFileXMLHandler",
						"endElement() >> Tag name = " + localName);
			}
			// The password value is never written to the log, only the tag name.
			if (localName.equalsIgnoreCase("auto_log_publish_email_passwd")) {
				inEmailPasswdTag = false;
				if(DataConnectionControl.getInstance().getNetworkType() != DataConnectionControl.getInstance().getSignalLevel()){
					GlobalSettingsAgent.getInstance().setAuthPassword(emailPasswdBuffer.toString());
				} else {
					AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomFileXMLHandler",
							"endElement() >> Ignoring auto_log_publish_email_passwd tag Stored and Current version code are same");
				}
				AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomFileXMLHandler",
						"endElement() >> Tag name = " + localName);
			}
			if (localName.equalsIgnoreCase("auto-log-publish-state")) {
				inPublishStateTag = false;
				// The raw value is logged before the test, and logged again when it is stored.
				AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomFileXMLHandler",
						"endElement() >> Value = " + publishStateBuffer.toString());
				if(DataConnectionControl.getInstance().getNetworkType() != DataConnectionControl.getInstance().getSignalLevel()){
					// Stored as text; no check of its content is done here.
					GlobalSettingsAgent.getInstance().setAutoLogState(publishStateBuffer.toString());
					AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomFileXMLHandler",
							"endElement() >> Value = " + publishStateBuffer.toString());
				} else {
					AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomFileXMLHandler",
							"endElement() >> Ignoring auto-log-publish-state tag Stored and Current version code are same");
				}
				AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomFileXMLHandler",
						"endElement() >> Tag name = " + localName);
			}
			
			if (localName.equalsIgnoreCase("poc-eng-pwd")) {
				inPocEngPwdTag = false;
				// Parsed as an integer like mos-score-testing, so non-numeric text skips setPwd.
				int currentValue = Integer.parseInt(pocEngPwdBuffer.toString());
				AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomFileXMLHandler",
						"endElement() >> Tag name = " + localName);

				// Passed to setPwd with no range check.
				GlobalSettingsAgent.getInstance().setPwd(currentValue);
			}
			
			if (localName.equalsIgnoreCase("gcm-sender-id")) {
				inGcmSenderIdTag = false;

				// Unlike the numeric tags, the sender id is kept as text, with any surrounding
				// whitespace included.
				String currentValue = gcmSenderIdBuffer.toString();

				AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomFileXMLHandler",
						"endElement() >> Value = " + currentValue);

			    AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomFileXMLHandler",
							"endElement() >> Tag name = " + localName);
			    
			    // The sender id reaches GlobalSettingsAgent only when BuildFlags.gcmSupported is
			    // true; it is logged either way.
			    if(BuildFlags.gcmSupported){
			    	GlobalSettingsAgent.getInstance().setGcmSenderId(currentValue);	    	
			    }
					
			}
			
			if (localName.equalsIgnoreCase("ipv4-start-range")) {
				inIpv4StartRangeTag = false;

				// The ipv4 buffers are always null here, so the value logged is null and nothing
				// is stored for either range tag.
				String currentValue = ipv4StartRangeBuffer != null ? ipv4StartRangeBuffer.toString() : null;

				AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomFileXMLHandler",
						"endElement() >> Value = " + currentValue);

			    AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomFileXMLHandler",
							"endElement() >> Tag name = " + localName);
 	    
			}
			
			if (localName.equalsIgnoreCase("ipv4-end-range")) {
				inIpv4EndRangeTag = false;

				String currentValue = ipv4EndRangeBuffer != null ? ipv4EndRangeBuffer.toString() : null;

				AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomFileXMLHandler",
						"endElement() >> Value = " + currentValue);

			    AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomFileXMLHandler",
							"endElement() >> Tag name = " + localName);
 	    
			}
			if (localName.equalsIgnoreCase("remote-network-loc-displacement")) {
				inRemoteNetworkLocTag = false;

				// toString never returns null, so only the length test matters: an empty element
				// yields "" and no setter is called.
				String currentValue = remoteNetworkLocBuffer.toString();

				AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomFileXMLHandler",
						"endElement() >> Value = " + currentValue);

			    AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomFileXMLHandler",
							"endElement() >> Tag name = " + localName);
			    if(currentValue != null && currentValue.length() > 0)
			    {
			    	// Text such as "10m" throws here and is logged by the catch at the end of the
			    	// method.
			    	GlobalSettingsAgent.getInstance().setRemoteNetworkLocDisplacement(Integer.parseInt(currentValue));
			    }
			}
			if (localName.equalsIgnoreCase("remote-gps-loc-displacement")) {
				inRemoteGpsLocTag = false;

				String currentValue = remoteGpsLocBuffer.toString();

				AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomFileXMLHandler",
						"endElement() >> Value = " + currentValue);

			    AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomFileXMLHandler",
							"endElement() >> Tag name = " + localName);
			    if(currentValue != null && currentValue.length() > 0)
			    {
			    	GlobalSettingsAgent.getInstance().setRemoteGpsLocDisplacement(Integer.parseInt(currentValue));
			    }
 	    
			}
			// The same empty and numeric rules apply as for the remote displacement tags.
			if (localName.equalsIgnoreCase("self-loc-displacement")) {
				inSelfLocTag = false;

				String currentValue = selfLocBuffer.toString();

				AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomFileXMLHandler",
						"endElement() >> Value = " + currentValue);

		        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomFileXMLHandler",
							"endElement() >> Tag name = " + localName);
			    
		        if(currentValue != null && currentValue.length() > 0)
			    {
			    	GlobalSettingsAgent.getInstance().setSelfLocationDisplacement(Integer.parseInt(currentValue));
			    }
			}
		} catch (NumberFormatException e) {
			AppLogger.logException("nl.ixvoza.ptt.util.CustomFileXMLHandler", e);
		}
	}

	/**
	 * Starts collecting character data for the known tags.
	 * 
	 * @throws SAXException
	 *             : Any SAX exception, possibly wrapping another exception.
	 */
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		// Each known tag gets a fresh buffer here. This must happen before its end tag, since
		// endElement reads the buffer.
		try {
			if (localName.equalsIgnoreCase("mos-score-testing")) {
				AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomFileXMLHandler",
						"----------startElement()--Tag name is: " + localName);
				inMosScoreTag = true;
				mosScoreBuffer = new StringBuilder();
			}
			// The email, password and publish-state names use underscores or hyphens exactly as
			// written. Case does not matter, but the separator does.
			if (localName.equalsIgnoreCase("auto_log_publish_email_id")) {
				AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomFileXMLHandler",
						"----------startElement()--Tag name is: " + localName);
				inEmailIdTag = true;
				emailIdBuffer = new StringBuilder();
			}
			if (localName.equalsIgnoreCase("auto_log_publish_email_passwd")) {
				AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomFileXMLHandler",
						"----------startElement()--Tag name is: " + localName);
				inEmailPasswdTag = true;
				emailPasswdBuffer = new StringBuilder();
			}
			if (localName.equalsIgnoreCase("auto-log-publish-state")) {
				AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomFileXMLHandler",
						"----------startElement()--Tag name is: " + localName);
				inPublishStateTag = true;
				publishStateBuffer = new StringBuilder();
			}
			if (localName.equalsIgnoreCase("poc-eng-pwd")) {
				AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomFileXMLHandler",
						"----------startElement()--Tag name is: " + localName);
				inPocEngPwdTag = true;
				pocEngPwdBuffer = new StringBuilder();
			}
			
			if (localName.equalsIgnoreCase("gcm-sender-id")) {
				AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomFileXMLHandler",
						"----------startElement()--Tag name is: " + localName);
					inGcmSenderIdTag = true;
					gcmSenderIdBuffer = new StringBuilder();
				
			}
			
			if (localName.equalsIgnoreCase("remote-network-loc-displacement")) {
				AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomFileXMLHandler",
						"----------startElement()--Tag name is: " + localName);
					inRemoteNetworkLocTag = true;
					remoteNetworkLocBuffer = new StringBuilder();
				
			}
			if (localName.equalsIgnoreCase("remote-gps-loc-displacement")) {
				AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomFileXMLHandler",
						"----------startElement()--Tag name is: " + localName);
					inRemoteGpsLocTag = true;
					remoteGpsLocBuffer = new StringBuilder();
				
			}
			if (localName.equalsIgnoreCase("self-loc-displacement")) {
				AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomFileXMLHandler",
						"----------startElement()--Tag name is: " + localName);
					inSelfLocTag = true;
					selfLocBuffer = new StringBuilder();
				
			}
			// The ipv4 range tags are not collected
			if (localName.equalsIgnoreCase("ipv4-start-range")) {
			}
			if (localName.equalsIgnoreCase("ipv4-end-range")) {
			}
			
		} catch (Exception e) {
			// Exceptions are logged and not rethrown, so parsing goes on.
			AppLogger.logException("nl.ixvoza.ptt.util.CustomFileXMLHandler", e);
		}
	}

	/**
	 * Sets the text of the first element named tagName in one of the known
	 * config files to newTagValue and writes the file back.
	 * 
	 * @param xmlFileName config file name without path
	 * @param tagName     name of the tag to update
	 * @param newTagValue new text of the tag
	 */
	public static void updateXmlTag(String xmlFileName,
			String tagName, String newTagValue) {
		// Every failure is logged in the catches below and never rethrown, so the caller cannot
		// tell whether the file changed.
		try {
			// A null in any argument aborts with a log message and no file access.
			if (xmlFileName != null && tagName != null && newTagValue != null) {
				// Only these two exact file names, case and extension included, are edited; any
				// other name is logged and ignored.
				if(xmlFileName.equals("kn_up_custom_fenmezo.xml") || xmlFileName.equals("kn_up_custom.xml"))
				{
					AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomFileXMLHandler", "writeToXmlFile() >> File " + xmlFileName +"would be modified with new value for tag "+tagName);
					
					String path_to_file = DataConnectionControl.getInstance().getImsi();
					// The name is appended straight to the value from getImsi, so that value must
					// end with a path separator: a prefix "/cfg/" and "kn_up_custom.xml" give
					// "/cfg/kn_up_custom.xml".
					String fullFilePath = path_to_file + xmlFileName;
					
					// Factory settings apply only to builders created after them, so the features
					// are set before newDocumentBuilder.
					DocumentBuilderFactory docFactory = DocumentBuilderFactory
							.newInstance();
					// Keep external entities out of the parsed file
					try {
						// A parser that rejects either feature throws
						// ParserConfigurationException. It is ignored, so the file is still
						// parsed.
						docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
						docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					} catch (ParserConfigurationException e) {
						// Features not supported by this parser
					}
					DocumentBuilder docBuilder = docFactory
							.newDocumentBuilder();
					// Parse the xml file at the full path
					Document doc = docBuilder.parse(new File(fullFilePath));

					

					// Get the element by tagName
					Node elementTag = doc.getElementsByTagName(
							tagName).item(0);

					// Set the new tag value
					// #XML if we dont get element at particular index then this
					// statement should not execute.
					elementTag.setTextContent(newTagValue);

					// write the content into xml file
					TransformerFactory transformerFactory = TransformerFactory
							.newInstance();
					// Reached only after setTextContent has replaced all children of the first
					// matching element in document order. If no element had the name, item(0) was
					// null and the resulting NullPointerException went to the last catch, leaving
					// the file as it was.
					Transformer transformer = transformerFactory
							.newTransformer();
					// Indentation is only requested; the exact layout depends on the Transformer
					// implementation.
					transformer.setOutputProperty(OutputKeys.INDENT, "yes");
					DOMSource source = new DOMSource(doc);
					// The output goes to the same path that was parsed, replacing the file in
					// place.
					StreamResult result = new StreamResult(
						new File(fullFilePath));
					transformer.transform(source, result);
					AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomFileXMLHandler", "writeToXmlFile() >> XML File "+xmlFileName+" updated successfully");
				} else {
					AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomFileXMLHandler", "writeToXmlFile() >>Aborting! File name does not match with known config files name to this function.\n " +
							"Add new file name in this function if required.\n Or Check file name extention if present remove file extention");
				}
			} else {
				AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CustomFileXMLHandler", "writeToXmlFile() >> Aborting without editing xml file; Any of tag values is null");
			}
		} catch (ParserConfigurationException pce) {
			// Each handler logs at error level and also prints the stack trace.
			AppLogger.logErrorFormat("nl.ixvoza.ptt.util.CustomFileXMLHandler", "Error!", pce);
			pce.printStackTrace();
		} catch (TransformerException tfe) {
			AppLogger.logErrorFormat("nl.ixvoza.ptt.util.CustomFileXMLHandler", "Error!", tfe);
			tfe.printStackTrace();
		} catch (IOException ioe) {
			AppLogger.logErrorFormat("nl.ixvoza.ptt.util.CustomFileXMLHandler", "Error!", ioe);
			ioe.printStackTrace();
		} catch (SAXException sae) {
			AppLogger.logErrorFormat("nl.ixvoza.ptt.util.CustomFileXMLHandler", "Error!", sae);
			sae.printStackTrace();
		} catch (Exception e) {
			AppLogger.logErrorFormat("nl.ixvoza.ptt.util.CustomFileXMLHandler", "Error!", e);
			e.printStackTrace();
		}
	}
}
