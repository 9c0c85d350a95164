/*
 * Decodes the server's full commodity list. After checking the header, it empties the four
 * GameData commodity lists and reads each item in wire order: id, name, price, type, then pairs of
 * goods id and amount. Each item is filed into one list by its type. Once the list is built it
 * shows a loading text, requests the friend list and posts handler message 2123. Every read goes
 * through ReadPos, so the reads must stay in the order the server writes the fields.
 */
package com.cyvolia.Message;

import com.cyvolia.data.CommodityData;
import com.cyvolia.data.GameData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.ByteConvert;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.RenderLoad;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 服务器回应商品信息
 *
 */
public class MSG_MS2C_MERCHANDISE_GET_ALL extends PackageData {

    /**
     * Scratch buffer that is reused for every name read from the packet, so it has to be emptied
     * before each read.
     */
    StringBuffer TempStr = new StringBuffer();
    /**
     * Byte offset into Msg_Receive_content; every field read moves it forward by the bytes it
     * consumed.
     */
    private int ReadPos;
    int index;
    int index2;

    public MSG_MS2C_MERCHANDISE_GET_ALL() {
        this.Msg_type = 1;
        this.Msg_Part = 4;
        this.Msg_Slice = 2;
        // The expected header is the part/slice base plus 8, and Receive_msg compares the packet's
        // second int against this value.
        this.MsgGUID = this.Package_Head = getPackageHead(Msg_Part, Msg_Slice) + 8;
        Package_length = 8;
        SetMsgLisener(null);
    }

    public void toSendByte() {

    }

    /**
     * toSendByte is empty, so this writes Msg_send_content exactly as it is. On IOException the
     * trace is printed and mIsSendMsg stays false.
     */
    public void Send_Msg(DataOutputStream mDout) {
        toSendByte();
        try {
            mDout.write(Msg_send_content);
            mIsSendMsg = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void Receive_msg() {
        int count = 0;
        CommodityData comcount;

        //	读取包长度
        count = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
        ReadPos += 4;
        //	读取包头
        count = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
        ReadPos += 4;
        System.out.println(count);

        // When the header differs, message 500 is posted and the method returns early. The lists
        // are left untouched, mIsReceiveMsg is not set and the listener is not called.
        if (count != Package_Head) {
            System.out.println(count + "-->和包头不一样:" + Package_Head);
            ManageMessage.MsgHander.sendEmptyMessage(500);
            return;
        } else {
            count = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
            ReadPos += 4;
            System.out.println("商品数量:" + count);
            // The item count is kept in index because count is reused below for each item's goods
            // count; if the outer loop ran on count, the first item's goods count would replace
            // it.
            index = count;
            // The lists are cleared before filling, so a reply with zero items leaves all four
            // empty rather than keeping the old catalogue.
            GameData.CommodityData1.clear();
            GameData.CommodityData2.clear();
            GameData.CommodityData3.clear();
            GameData.CommodityData4.clear();
            for (int i = 0; i < index; i++) {
                comcount = new CommodityData();
                //	读取商品ID
                comcount.modeid = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
                ReadPos += 4;

                //	读取商品名称
                TempStr.delete(0, TempStr.length());
                // ReadString appends the name to TempStr and returns the offset just past the
                // string, which becomes the new ReadPos.
                ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, TempStr);
                comcount.CommodityInfo = TempStr.toString();
                //	读取商品价格
                comcount.price = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
                ReadPos += 4;

                //	读取商品类型
                comcount.type = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
                ReadPos += 4;

                //	读取商品内物品数量
                count = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
                ReadPos += 4;

                // With a goods count of 0 the item gets no goods, and ReadPos moves straight on to
                // the next item.
                for (int j = 0; j < count; j++) {
                    //       读取商品内物品id
                    int goodsid = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
                    ReadPos += 4;
                    //       读取商品内物品数量
                    int num = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
                    ReadPos += 4;

                    comcount.addGoodsData(goodsid, num);
                }
                // An item with id 1000 or above is skipped once all its fields are read, so the
                // next item starts at its own offset.
                if (comcount.modeid >= 1000) {
                    continue;
                }

                // Types outside 1 to 4 are fully read but stored in no list. For example, type 5
                // is dropped.
                switch (comcount.type) {
                    case 1:
                        GameData.CommodityData1.add(comcount);
                        break;
                    case 2:
                        GameData.CommodityData2.add(comcount);
                        break;
                    case 3:
                        GameData.CommodityData3.add(comcount);
                        break;
                    case 4:
                        GameData.CommodityData4.add(comcount);
                        break;
                    default:
                        break;
                }
            }
            // The friend list request is only sent after the whole catalogue has been parsed
            // successfully.
            RenderLoad.SetLoadShow("请求好友数据");
            //	发送请求好友列表信息
            ManageMessage.Send_FriendList();

            ManageMessage.MsgHander.sendEmptyMessage(2123);

            // The received flag is set before the listener runs, so the listener sees the message
            // as handled.
            mIsReceiveMsg = true;
            if (listenerMsg != null) {
                listenerMsg.msgHandle();
            }
        }
    }


    /**
     * 设置消息传递监听器
     */
    public void SetMsgLisener(ListenerMsg listener) {
        listenerMsg = listener;
    }


    /**
     * 初始化接收包容器
     */
    public void InitializeReceive(byte[] recive) {
        Msg_Receive_content = recive;
    }
}
