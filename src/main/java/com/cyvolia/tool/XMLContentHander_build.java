/*
 * SAX handler that reads building data from XML, with the mode picked by ReadType through
 * SetXMLData before each parse. Modes 0 and 1 fill per-level fields of one Build whose type
 * matches, and mode 0 also sets its size and count. Mode 2 builds a ShopData.mBuildShopData entry
 * for every building. Mode 3 loads one level's upgrade costs into ManageBuild, mode 4 recomputes
 * shop limits, and mode 5 records plot coordinates. getIntance hands out one shared instance, so
 * settings persist between parses, while startDocument zeroes the parse counters.
 */
package com.cyvolia.tool;

import com.cyvolia.Build.Build;
import com.cyvolia.Build.ManageBuild;
import com.cyvolia.Manager.ManageExpanding;
import com.cyvolia.data.BuildShopData;
import com.cyvolia.data.GameData;
import com.cyvolia.data.ShopData;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/*
 * 简述 ： 建筑数据读取
 */
public class XMLContentHander_build extends DefaultHandler {
    /**
     * Selects the branch in startElement and endElement; only 0 to 5 do anything.
     */
    public int ReadType;
    /**
     * Target of modes 0 and 1. Mode 0 skips it when null, but mode 1 needs it non-null.
     */
    private Build build;
    /**
     * Type and level to match. They come from build when one is given, otherwise from the type and
     * lv arguments.
     */
    private int ReadBuildType;
    private int ReadBuildLv;
    private static XMLContentHander_build XmlBuild;

    public static XMLContentHander_build getIntance() {
        if (XmlBuild == null) {
            XmlBuild = new XMLContentHander_build();
        }
        return XmlBuild;
    }

    private final String ELEMENT_buildKind = "BuildKind";

    private final String ELEMENT_build = "BuildData";

    // 建筑等级
    private final String ELEMENT_Grade = "level";

    // 建筑上限
    private final String ELEMENT_Limit = "Limit";

    // 初始建筑
    private final String ELEMENT_buildInit = "BuildInit";

    /**
     * Type of the BuildData currently open. 0 means none is open or it did not match, so nested
     * level and Limit elements are skipped.
     */
    private int build_type;
    private int build_Grade;
    private int build_limit;
    /**
     * Scratch value: the rolelv of a Limit in modes 2 and 4, and the PlotData row in mode 5.
     */
    private int valuse;

    /**
     * Call before each parse. Type sets the mode, and type and lv are used only when mbuild is
     * null.
     */
    public void SetXMLData(Build mbuild, int Type, int type, int lv) {
        build = mbuild;
        ReadType = Type;
        if (build != null) {
            ReadBuildType = build.Build_type;
            ReadBuildLv = build.Build_Grade;
        } else {
            ReadBuildType = type;
            ReadBuildLv = lv;
        }
    }

    @Override
    public void startDocument() throws SAXException {
        // Clears only the per-document counters; the mode and targets set by SetXMLData are kept.
        build_type = 0;
        build_Grade = 0;
        build_limit = 0;
        valuse = 0;
    }

    /**
     * Element text is ignored; every value comes from attributes. A missing or non-numeric
     * attribute makes Integer.parseInt throw NumberFormatException out of the handler.
     */
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // In modes 0 to 4, closing a BuildData resets build_type, so level or Limit elements after
        // it are not applied to that building.
        switch (ReadType) {
            case 0:
                if (ELEMENT_build.equals(localName) && build_type != 0) {
                    build_type = 0;
                    this.endDocument();
                }
                break;
            case 1:
                if (ELEMENT_build.equals(localName) && build_type != 0) {
                    build_type = 0;
                    this.endDocument();
                }
                break;
            case 2:
                if (ELEMENT_build.equals(localName) && build_type != 0) {
                    build_type = 0;
                }
                break;
            case 3:
                if (ELEMENT_build.equals(localName) && build_type != 0) {
                    build_type = 0;
                    this.endDocument();
                }
                break;
            case 4:
                if (ELEMENT_build.equals(localName) && build_type != 0) {
                    build_type = 0;
                }
                break;

            case 5:
                // Mode 5 clears the type and plot row at the end of each BuildInit.
                if (ELEMENT_buildInit.equals(localName)) {
                    build_type = 0;
                    valuse = 0;
                }
                break;
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        switch (ReadType) {
            case 0:
                if (ELEMENT_build != null) {
                    // Mode 0: a BuildData of another type sets build_type to 0 and returns, so its
                    // nested levels are skipped. A match copies cell size, count and the produce
                    // flag into build.
                    if (ELEMENT_build.equals(localName) && build != null) {
                        build_type = Integer.parseInt(attributes.getValue("type"));
                        if (build_type != ReadBuildType) {
                            build_type = 0;
                            return;
                        }
                        build.cell_w = Integer.parseInt(attributes.getValue("wide"));
                        build.cell_h = Integer.parseInt(attributes.getValue("high"));
                        //建筑数量
                        build.Build_Sum_Time = Integer.parseInt(attributes.getValue("number"));
                        build.ProductionEditType = Integer.parseInt(attributes.getValue("isproduce"));
                    }

                    if (build_type != 0 && build != null) {
                        // For the matching building, the level equal to Build_Grade gives
                        // showNumber, and the level one above gives NextUpGradeCondition. For
                        // example, Build_Grade 3 reads showType from lv 3 and rolelv from lv 4.
                        if (ELEMENT_Grade.equals(localName)) {
                            build_Grade = Integer.parseInt(attributes.getValue("lv"));
                            if (build_Grade == build.Build_Grade) {
                                build.showNumber = Integer.parseInt(attributes.getValue("showType"));

                            } else if (build_Grade - 1 == build.Build_Grade) {
                                build.NextUpGradeCondition = Integer.parseInt(attributes.getValue("rolelv"));
                            }
                        }
                    }
                }
                break;
            case 1:
                if (ELEMENT_build != null) {
                    // Mode 1 matches the type as mode 0 does, but it sets only the two level-based
                    // fields.
                    if (ELEMENT_build.equals(localName)) {
                        build_type = Integer.parseInt(attributes.getValue("type"));
                        if (build_type != ReadBuildType) {
                            build_type = 0;
                            return;
                        }
                    }

                    if (build_type != 0) {
                        if (ELEMENT_Grade.equals(localName)) {
                            build_Grade = Integer.parseInt(attributes.getValue("lv"));
                            if (build_Grade == build.Build_Grade) {
                                build.showNumber = Integer.parseInt(attributes.getValue("showType"));
                            } else if (build_Grade - 1 == build.Build_Grade) {
                                build.NextUpGradeCondition = Integer.parseInt(attributes.getValue("rolelv"));
                            }
                        }
                    }
                }
                break;
            case 2:
                // Mode 2 reads all buildings. BuildKind gives the kind count, and each BuildData
                // creates a fresh shop entry indexed by its type, so every type must be within the
                // bounds of BuildMaxGrade and mBuildShopData.
                if (ELEMENT_buildKind.equals(localName)) {
                    ManageBuild.BuildKind = Integer.parseInt(attributes.getValue("number"));
                }
                if (ELEMENT_build.equals(localName)) {
                    build_type = Integer.parseInt(attributes.getValue("type"));

                    ManageBuild.BuildMaxGrade[build_type] = Integer.parseInt(attributes.getValue("maxlv"));
                    ShopData.mBuildShopData[build_type] = new BuildShopData();

                    ShopData.mBuildShopData[build_type].BuildType = build_type;
                    ShopData.mBuildShopData[build_type].BuildName = attributes.getValue("name");
                    ShopData.mBuildShopData[build_type].BuildDescription = attributes.getValue("description");
                }

                if (build_type != 0) {

                    if (ELEMENT_Grade.endsWith(localName) && ShopData.mBuildShopData[build_type] != null) {
                        build_Grade = Integer.parseInt(attributes.getValue("lv"));
                        // Only level 1 gives the shop entry's role level and build price.
                        if (build_Grade == 1) {
                            ShopData.mBuildShopData[build_type].Rolelv = Integer.parseInt(attributes.getValue("rolelv"));
                            ShopData.mBuildShopData[build_type].NeedGold = Integer.parseInt(attributes.getValue("gold"));
                            ShopData.mBuildShopData[build_type].NeedCrystal = Integer.parseInt(attributes.getValue("crystal"));
                            ShopData.mBuildShopData[build_type].NeedWood = Integer.parseInt(attributes.getValue("wood"));
                        }
                    }

                    if (ELEMENT_Limit.equals(localName)) {
                        valuse = Integer.parseInt(attributes.getValue("rolelv"));
                        build_limit = Integer.parseInt(attributes.getValue("count"));

                        // Limits are applied in document order, and each one whose rolelv is at or
                        // below CastleGrade overwrites LimitNumber, so the last qualifying entry
                        // wins. For example, entries (rolelv 1, count 2), (5, 3) and (10, 4) with
                        // CastleGrade 6 leave 3.
                        if (valuse <= GameData.CastleGrade) {
                            ShopData.mBuildShopData[build_type].LimitNumber = build_limit;
                        }
                    }
                }

                break;
            case 3:
                if (ELEMENT_build != null) {
                    if (ELEMENT_build.equals(localName)) {
                        build_type = Integer.parseInt(attributes.getValue("type"));
                        if (build_type != ReadBuildType) {
                            build_type = 0;
                            return;
                        }
                    }

                    if (build_type != 0) {
                        if (ELEMENT_Grade.equals(localName)) {
                            build_Grade = Integer.parseInt(attributes.getValue("lv"));
                            // Mode 3 stores the gold, wood and crystal of the level equal to
                            // ReadBuildLv; other levels are passed over.
                            if (build_Grade == ReadBuildLv) {
                                ManageBuild.Up_Gold = Integer.parseInt(attributes.getValue("gold"));
                                ManageBuild.Up_Wood = Integer.parseInt(attributes.getValue("wood"));
                                ManageBuild.Up_Crystal = Integer.parseInt(attributes.getValue("crystal"));
                            }
                        }
                    }
                }
                break;
            case 4:
                if (ELEMENT_build != null) {
                    if (ELEMENT_build.equals(localName)) {
                        // Mode 4 handles every building type and does no type matching. It writes
                        // into existing mBuildShopData entries, so those must already be created,
                        // as mode 2 creates them.
                        build_type = Integer.parseInt(attributes.getValue("type"));
                    }

                    if (build_type != 0) {

                        if (ELEMENT_Limit.equals(localName)) {
                            valuse = Integer.parseInt(attributes.getValue("rolelv"));
                            build_limit = Integer.parseInt(attributes.getValue("count"));

                            if (valuse <= GameData.CastleGrade) {
                                ShopData.mBuildShopData[build_type].LimitNumber = build_limit;
                            }
                        }
                    }
                }
                break;
            case 5:
                if (ELEMENT_buildInit != null) {
                    if (ELEMENT_buildInit.equals(localName)) {
                        build_type = Integer.parseInt(attributes.getValue("type"));

                        // 类型72的初始建筑记录地块坐标
                        if(build_type == 72){
                            // number picks the PlotData row and must lie within it; for example,
                            // number 3 fills PlotData[3][0] with xpos and PlotData[3][1] with
                            // ypos.
                            valuse = Integer.parseInt(attributes.getValue("number"));
                            ManageExpanding.PlotData[valuse][0] = Integer.parseInt(attributes.getValue("xpos"));
                            ManageExpanding.PlotData[valuse][1] = Integer.parseInt(attributes.getValue("ypos"));
                        }

                    }
                }
                break;
        }
    }
}
