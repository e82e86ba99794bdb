/*
 * Converts the Control, Notify, Query, Response and Schema entities to and from XML through
 * XStream. Each call builds a new XStream with annotation detection turned on and those five
 * classes added to its allowed types. Aliases map each class to an element named after its simple
 * name.
 */
package com.lornetro.sipagent.utils;

import com.thoughtworks.xstream.XStream;
import com.lornetro.sipagent.entity.Control;
import com.lornetro.sipagent.entity.Notify;
import com.lornetro.sipagent.entity.Query;
import com.lornetro.sipagent.entity.Response;
import com.lornetro.sipagent.entity.Schema;

public class XmlUtils {

    private static XStream getXStream() {
        XStream xstream = new XStream();
        xstream.autodetectAnnotations(true);
        //设置可用类型
        xstream.allowTypes(new Class[]{Control.class, Notify.class, Query.class, Response.class,  Schema.class});
        xstream.alias("Control",Control.class);
        xstream.alias("Notify",Notify.class);
        xstream.alias("Query",Query.class);
        xstream.alias("Response",Response.class);
        xstream.alias("Schema",Schema.class);
        return xstream;
    }

    public static String toXML(Object obj) {
        // The declaration only names GB2312; the returned String has no encoding until a caller
        // writes it out as bytes.
        return "<?xml version=\"1.0\" encoding=\"GB2312\"?>\n" + getXStream().toXML(obj);
    }
    /**
     * Returns whichever entity the root element's alias selects, so the caller must cast it to the
     * expected type.
     */
    public static Object toObject(String xml) {
        return getXStream().fromXML(xml);
    }

}
