/*
 * Parses build/BuildResData.xml with SAX and fills in one Build. SetHanderTroopData names the
 * target, and only the BuildType element whose type equals that target's Build_type is read. Its
 * Animation children become AnimationResourseData entries, and their FarmeData children become
 * per-frame vertex and texture buffers. When that BuildType closes, the collected
 * BuildAnimationData is stored on the build. State lives in fields across callbacks, and
 * getIntance hands out one shared instance, so one parse has to finish before the next target is
 * set.
 */
package com.cyvolia.Build;

import com.cyvolia.Model.AnimationResourseData;
import com.cyvolia.Model.FrameData;
import com.cyvolia.tool.Utils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLReadBuildRes extends DefaultHandler {
    /**必须设定好自身相应的处理器*/
    public static String HanderName="build/BuildResData.xml";
    public static XMLReadBuildRes hander_Animation;

    /**
     * Creates the single shared handler on the first call and returns the same one afterwards.
     */
    public static XMLReadBuildRes getIntance(){
        if(hander_Animation==null){
            hander_Animation=new XMLReadBuildRes();
        }
        return hander_Animation;
    }
    /**
     * Must be called before parsing; otherwise the first BuildType element dereferences a null
     * target and throws NullPointerException.
     */
    public void SetHanderTroopData(Build Data){
        RendBuild=Data;
    }
    private Build RendBuild;
    private String ELEMENT_build="BuildType";
    private String ELEMENT_Animation="Animation";
    private String ELEMENT_FarmeData="FarmeData";

    private AnimationResourseData Resdata;
    private int ReadAnimation_type;
    private int ReadBuild_Type;
    private int ReadFps;
    private byte ReadFrame;
    private String ReadName;
    private int SumFrame;

    private BuildAnimationData BuildResData;
    private float bitmap_w,bitmap_h;	//纹理的宽和高。
    private float frame_x,frame_y;
    private float frame_w,frame_h;
    private float vector_x,vector_y;
    private float v_x,v_y;
    private float Scale;		//坐标缩放
    @Override
    public void startDocument() throws SAXException {
        ReadAnimation_type=0;
        bitmap_w=0;
        bitmap_h=0;
        // A fresh BuildAnimationData for each parse keeps results from a previous target out of
        // this one.
        BuildResData=new BuildAnimationData();
        // Scale is set to 1 here and nowhere else in the class, so frame sizes and offsets pass
        // through unscaled.
        Scale=1;
    }
    @Override
    public void characters(char[] ch, int start, int length)throws SAXException {
    }
    @Override
    public void startElement(String uri, String localName, String qName,Attributes attributes) throws SAXException {
        //parser the BuildType Element
        if((ELEMENT_build!=null) && ELEMENT_build.equals(localName)){
            ReadBuild_Type=Integer.parseInt(attributes.getValue("type"));
            if(ReadBuild_Type==RendBuild.Build_type){
                RendBuild.Build_Vector[0]=Float.parseFloat(attributes.getValue("vector_x"));
                // Types 6, 33, 72 and 73 keep the file's y offset; every other type is shifted by
                // 16, e.g. vector_y 10 becomes 26. Frame offsets follow the same rule.
                if(ReadBuild_Type==6 || ReadBuild_Type==33 || ReadBuild_Type==72 || ReadBuild_Type==73){
                    RendBuild.Build_Vector[1]=Float.parseFloat(attributes.getValue("vector_y"));
                }else{
                    RendBuild.Build_Vector[1]=Float.parseFloat(attributes.getValue("vector_y"))+16;
                }
            }else{
                // Zero marks a non-matching build, so its Animation and FarmeData children are
                // skipped and endElement ignores them.
                ReadBuild_Type=0;
            }
        }
        //parser the Animation Element
        if((ELEMENT_Animation!=null) && (ReadBuild_Type!=0)&& ELEMENT_Animation.equals(localName)){
            ReadAnimation_type=Integer.parseInt(attributes.getValue("type"));
            Resdata=new AnimationResourseData();
            Resdata.Animation_type=ReadAnimation_type;
            Resdata.width=Float.parseFloat(attributes.getValue("Fwidth"));
            Resdata.high=Float.parseFloat(attributes.getValue("Fhigh"));
            Resdata.Matrixtype=0;
            RendBuild.Tex_w=Resdata.width;
            RendBuild.Tex_h=Resdata.high;
            bitmap_w=Float.parseFloat(attributes.getValue("width"));
            bitmap_h=Float.parseFloat(attributes.getValue("high"));
            SumFrame=Integer.parseInt(attributes.getValue("sumFarme"));
            ReadFps=Integer.parseInt(attributes.getValue("fps"));
            ReadName=attributes.getValue("name");
            // Parsed with Integer.parseInt, so these attributes must be whole numbers; a decimal
            // such as 2.5 throws NumberFormatException.
            vector_x=Integer.parseInt(attributes.getValue("vector_x"));
            vector_y=Integer.parseInt(attributes.getValue("vector_y"));
            Resdata.Edit_x=Float.parseFloat(attributes.getValue("edit_x"));
            Resdata.Edit_y=Float.parseFloat(attributes.getValue("edit_y"));
            Resdata.AnimationTex=ReadName;
            Resdata.fps=ReadFps;
            // Narrowed to byte, so frame counts above 127 wrap to negative values.
            Resdata.sumFrame=(byte)SumFrame;
        }
        //parser the FarmeData Element
        if(ReadAnimation_type!=0&&ReadBuild_Type!=0 && ELEMENT_FarmeData.equals(localName)){
            // Byte.parseByte throws NumberFormatException for frame numbers above 127.
            ReadFrame=Byte.parseByte(attributes.getValue("number"));
            frame_x=Float.parseFloat(attributes.getValue("farme_x"));
            frame_y=Float.parseFloat(attributes.getValue("farme_y"));
            frame_w=Float.parseFloat(attributes.getValue("farme_w"));
            frame_h=Float.parseFloat(attributes.getValue("farme_h"));
            v_x=Float.parseFloat(attributes.getValue("vector_x"));
            if(ReadBuild_Type==6 || ReadBuild_Type==33 || ReadBuild_Type==72 || ReadBuild_Type==73){
                v_y=Float.parseFloat(attributes.getValue("vector_y"));
            }else{
                v_y=Float.parseFloat(attributes.getValue("vector_y"))+16;
            }
            FrameData frame=new FrameData();
            // The vertex buffer is built from half the frame size, e.g. a 64 by 32 frame gives
            // half extents 32 and 16.
            frame.Verbuffer=Utils.getRectFloatBuffer1(frame_w/2*Scale, frame_h/2*Scale);
            frame.Texbuffer_0=Utils.getRectFloatBuffer(frame_x, frame_y, frame_w, frame_h, bitmap_w, bitmap_h);
            frame.vector_0_x=(v_x+vector_x)*Scale;
            frame.vector_0_y=(v_y+vector_y)*Scale;
            // The second texture buffer pairs with a negated x offset and the same y, e.g. v_x 3
            // plus vector_x 5 gives 8 for the first frame offset and -8 for the second.
            frame.Texbuffer_1=Utils.getMatrixxRectFloatBuffer(frame_x, frame_y, frame_w, frame_h, bitmap_w, bitmap_h);
            frame.vector_1_x=(v_x+vector_x)*-1*Scale;
            frame.vector_1_y=(v_y+vector_y)*Scale;
            // Frame numbers in the file start at 1, so number 1 is stored at index 0.
            Resdata.SetFrameData(frame,ReadFrame-1);
        }
    }

    //读取结束标签的时候调用
    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        if(ReadBuild_Type!=0){
            if(ELEMENT_build.equals(localName)){
                RendBuild.BuildResData=BuildResData;
                ReadBuild_Type=0;
                // DefaultHandler's endDocument does nothing, so parsing continues, and later
                // BuildType elements are still checked against the target.
                this.endDocument();
            }else if(ELEMENT_Animation.equals(localName)){
                if(Resdata!=null){
                    // Animation types 1 to 7 fill the building slot and grade slots 1 to 6; any
                    // other type is read but dropped.
                    switch(Resdata.Animation_type){
                        case 1://建筑
                            BuildResData.SetBuildingData(Resdata);
                            break;
                        case 2://1级建筑
                            BuildResData.SetBuildGradeData_1(Resdata);
                            break;
                        case 3://2级建筑
                            BuildResData.SetBuildGradeData_2(Resdata);
                            break;
                        case 4://3级建筑
                            BuildResData.SetBuildGradeData_3(Resdata);
                            break;
                        case 5://4级建筑
                            BuildResData.SetBuildGradeData_4(Resdata);
                            break;
                        case 6://5级建筑
                            BuildResData.SetBuildGradeData_5(Resdata);
                            break;
                        case 7://6级建筑
                            BuildResData.SetBuildGradeData_6(Resdata);
                            break;
                    }
                    Resdata=null;
                    // Resetting the type stops further FarmeData elements from attaching until the
                    // next Animation opens.
                    ReadAnimation_type=0;
                }
            }
        }
    }
}
