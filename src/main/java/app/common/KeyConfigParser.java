/*
 * Reads a numbered key-mapping XML file with a pull parser and builds a KeyConfigBean from it.
 * Parsing walks the events in order and keeps the open device, key and direction-pad objects in
 * local variables. Start tags create or fill these objects. End tags attach them to the bean or
 * copy them into the current Direct. A missing file, a parser setup error or a bad number stops
 * the work early, and the bean is returned as filled so far.
 */
package app.common;

import com.ixdelin.scrcpy.bean.MyConstant;
import com.ellerix.mirrorto.bean.Device;
import com.ellerix.mirrorto.bean.Direct;
import com.ellerix.mirrorto.bean.Key;
import com.ellerix.mirrorto.bean.KeyConfigBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public abstract class KeyConfigParser {
    /**
     * Builds the bean for config number num. For example, num "2" reads keyconfig_2.xml from the
     * main save path, or from the extra path when that file does not exist.
     */
    public static KeyConfigBean loadKeyConfig(String num) {
        XmlPullParser xmlPullParser;
        int next;
        KeyConfigBean keyConfigBean = new KeyConfigBean();
        FileInputStream inputStream = null;
        try {
            xmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
            File file = new File(MyConstant.FileRWD.KEY_CONFIG_SAVE_PATH + "keyconfig_" + num + ".xml");
            // Only existence is checked here. If the fallback file is also absent, the
            // FileInputStream below throws FileNotFoundException.
            if (!file.exists()) {
                file = new File(MyConstant.FileRWD.KEY_CONFIG_SAVE_PATH_EXTRA + "keyconfig_" + num + ".xml");
            }
            inputStream = new FileInputStream(file);
            xmlPullParser.setInput(inputStream, "UTF-8");
            next = xmlPullParser.getEventType();
        } catch (XmlPullParserException | FileNotFoundException th) {
            th.printStackTrace();
            // inputStream is still null if the parser factory or the file open failed;
            // closeQuietly ignores null.
            closeQuietly(inputStream);
            // Returns an empty bean rather than null, so callers always get an object.
            return keyConfigBean;
        }

        // Parser state: device is the open device element, key is the open key-like element of any
        // kind, and direct is the open steer_wheel. key and direct are reset to null at their end
        // tags.
        Device device = null;
        List steerWheelList = null;
        Key key = null;
        List normalKey = null;
        Direct direct = null;
        // This outer try exists so the stream is closed on every exit, including the early return
        // inside the loop.
        try {
        while (next != XmlPullParser.END_DOCUMENT) {
            String name;
            try {
                // name is null for events that are not tags, such as text. The equals calls on
                // literals simply fail for those events.
                name = xmlPullParser.getName();
                // The lists are created on START_DOCUMENT, which is the first event, so they exist
                // before any end tag adds to them.
                if (next == XmlPullParser.START_DOCUMENT) {
                    normalKey = new ArrayList();
                    steerWheelList = new ArrayList();
                } else if (next == XmlPullParser.START_TAG) {
                    if ("device".equals(name)) {
                        device = new Device();
                    } else if ("version".equals(name)) {
                        // nextText reads the element's text and leaves the parser on its END_TAG.
                        // The next() at the bottom then skips past that tag, so leaf elements
                        // never reach the END_TAG branch below.
                        device.setVersion(xmlPullParser.nextText());
                    } else if ("update_time".equals(name)) {
                        device.setUpdateTime(xmlPullParser.nextText());
                    } else if ("screen_y".equals(name)) {
                        // parseInt throws NumberFormatException on empty or non-numeric text, and
                        // the catch below then ends parsing.
                        device.setScreenY(Integer.parseInt(xmlPullParser.nextText()));
                    } else if ("screen_x".equals(name)) {
                        device.setScreenX(Integer.parseInt(xmlPullParser.nextText()));
                    } else if ("enable_key".equals(name)) {
                        device.setKeyEnable(Integer.parseInt(xmlPullParser.nextText()));
                    } else if ("switch_show".equals(name)) {
                        device.setSwitchShow(Integer.parseInt(xmlPullParser.nextText()));
                    } else if ("normal_key".equals(name)) {
                        // normal_key, left, right, up, down, focus and fire all start a fresh Key.
                        // Which slot it fills is decided only at its end tag.
                        key = new Key();
                    } else if ("steer_wheel".equals(name)) {
                        direct = new Direct();
                    } else if ("left".equals(name)) {
                        key = new Key();
                    } else if ("right".equals(name)) {
                        key = new Key();
                    } else if ("up".equals(name)) {
                        key = new Key();
                    } else if ("down".equals(name)) {
                        key = new Key();
                    } else if ("scale".equals(name)) {
                        // scale is read straight into the open Direct instead of through a Key.
                        direct.setScale(Float.parseFloat(xmlPullParser.nextText()));
                    } else if ("focus".equals(name)) {
                        key = new Key();
                    } else if ("fire".equals(name)) {
                        key = new Key();
                    } else if (key != null) {
                        if ("y".equals(name)) {
                            key.setY(Float.parseFloat(xmlPullParser.nextText()));
                        } else if ("x".equals(name)) {
                            key.setX(Float.parseFloat(xmlPullParser.nextText()));
                        } else if ("key".equals(name)) {
                            key.setKey(Integer.parseInt(xmlPullParser.nextText()));
                        } else if ("value".equals(name)) {
                            key.setValue(xmlPullParser.nextText());
                        } else if ("x_pos".equals(name)) {
                            key.setxPos(Integer.parseInt(xmlPullParser.nextText()));
                        } else if ("y_pos".equals(name)) {
                            key.setyPos(Integer.parseInt(xmlPullParser.nextText()));
                        }
                    } else if ("alpha".equals(name)) {
                        keyConfigBean.setAlpha(Float.parseFloat(xmlPullParser.nextText()));
                    } else if ("sensitivity".equals(name)) {
                        keyConfigBean.setSensitivity(Float.parseFloat(xmlPullParser.nextText()));
                    }
                } else if (next == XmlPullParser.END_TAG) {
                    if ("device".equals(name)) {
                        // The device is attached only when its end tag is reached. A parse that
                        // stops earlier never sets it.
                        keyConfigBean.setDevice(device);
                    } else if ("normal_key".equals(name)) {
                        // Each normal_key adds one Key to the list, in file order.
                        normalKey.add(key);
                        key = null;
                    } else if ("left".equals(name)) {
                        // Copies every field of the finished Key into the left slot of the open
                        // Direct. right, up and down below do the same for their own slots, and
                        // the Key object itself is then dropped.
                        direct.setyLeft(key.getY());
                        direct.setxLeft(key.getX());
                        direct.setKeyLeft(key.getKey());
                        direct.setValueLeft(key.getValue());
                        direct.setxPosLeft(key.getxPos());
                        direct.setyPosLeft(key.getyPos());
                        key = null;
                    } else if ("right".equals(name)) {
                        direct.setyRight(key.getY());
                        direct.setxRight(key.getX());
                        direct.setKeyRight(key.getKey());
                        direct.setValueRight(key.getValue());
                        direct.setxPosRight(key.getxPos());
                        direct.setyPosRight(key.getyPos());
                        key = null;
                    } else if ("up".equals(name)) {
                        direct.setyUp(key.getY());
                        direct.setxUp(key.getX());
                        direct.setKeyUp(key.getKey());
                        direct.setValueUp(key.getValue());
                        direct.setxPosUp(key.getxPos());
                        direct.setyPosUp(key.getyPos());
                        key = null;
                    } else if ("down".equals(name)) {
                        direct.setyDown(key.getY());
                        direct.setxDown(key.getX());
                        direct.setKeyDown(key.getKey());
                        direct.setValueDown(key.getValue());
                        direct.setxPosDown(key.getxPos());
                        direct.setyPosDown(key.getyPos());
                        key = null;
                    } else if ("steer_wheel".equals(name)) {
                        // Each steer_wheel adds one Direct to the list, in file order.
                        steerWheelList.add(direct);
                        direct = null;
                    } else if ("focus".equals(name)) {
                        // focus and fire are stored as whole Key objects, unlike the direction
                        // slots.
                        keyConfigBean.setFocus(key);
                        key = null;
                    } else if ("fire".equals(name)) {
                        keyConfigBean.setFire(key);
                        key = null;
                    } else if ("global".equals(name)) {
                        // The two lists reach the bean only at the end of global. If the document
                        // ends or fails before that, this method never sets them.
                        keyConfigBean.setListAdd(normalKey);
                        keyConfigBean.setListDirect(steerWheelList);
                    }
                }
                // Moves to the next event. This call is what skips the END_TAG left behind by each
                // nextText.
                next = xmlPullParser.next();
            } catch (NumberFormatException | IOException | XmlPullParserException e) {
                // A bad number, a read error or malformed XML stops parsing here and returns the
                // partly filled bean; the finally still closes the stream.
                e.printStackTrace();
                return keyConfigBean;
            }
        }
        } finally {
            closeQuietly(inputStream);
        }

        return keyConfigBean;
    }

    /**
     * Closes the stream if one was opened. A failure to close is printed, not rethrown.
     */
    private static void closeQuietly(FileInputStream in) {
        if (in == null) {
            return;
        }
        try {
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
