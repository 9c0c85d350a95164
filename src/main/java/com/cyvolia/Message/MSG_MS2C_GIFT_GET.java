/*
 * Decodes the gift-pack claim reply and shows the result in an in-game prompt. Receive_msg checks
 * the packet head and reads a result code. On 1 it overwrites the five resource totals in
 * GameData, appends the gained amounts and each received item to notifymsg, and adds the items to
 * ManageGoods. It then plays a sound, opens a prompt whose two buttons both close it, and clears
 * the gift sign to 0. Any other result goes to the error-code log, and after the head check passes
 * every path reopens touch, posts message 3135, sets mIsReceiveMsg and notifies the listener.
 */
package com.cyvolia.Message;

import com.cyvolia.GoodsEquipment.ManageGoods;
import com.cyvolia.GoodsEquipment.Prop;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.data.GameData;
import com.cyvolia.data.LogData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.interfaces.ListenerAcceptPrompt;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.ByteConvert;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.PlayScreen;

import java.io.DataOutputStream;
import java.io.IOException;

// 礼包领取返回
public class MSG_MS2C_GIFT_GET extends PackageData {

    /**
     * Read cursor into Msg_Receive_content; 4-byte fields add 4, and string fields take the
     * position ByteConvert.ReadString returns.
     */
    private int ReadPos;
    /**
     * Reusable buffer for item GUID strings; it is emptied before each read so one item's text
     * does not carry into the next.
     */
    StringBuffer TempStr = new StringBuffer();
    int index, index2;
    /**
     * Prompt text; the prefix is set once here and each successful reply appends to it.
     */
    private String notifymsg = "获得了:";

    public MSG_MS2C_GIFT_GET() {
        Msg_type = 0x00000001; // 包的类型
        Msg_Part = 0x00000004; // 主模块号
        Msg_Slice = 0x00000002; // 子模块号

        // Shares part 4 and slice 2 with the other gift and compose replies, so the added 10 is
        // what sets its head apart from their 11 and 3.
        MsgGUID = Package_Head = getPackageHead(Msg_Part, Msg_Slice) + 10; // 包头
        Package_length = 8; // 包的长度
        SetMsgLisener(null);
    }

    @Override
    public void toSendByte() {

    }

    @Override
    public void Send_Msg(DataOutputStream mDout) {
        toSendByte();

        try {
            mDout.write(Msg_send_content);
            mIsSendMsg = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void Receive_msg() {
        int Package_L = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
        ReadPos += 4;
        System.out.println("包长度:" + Package_L);
        int Package_H = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
        ReadPos += 4;
        System.out.println(Package_H);
        if (Package_H != Package_Head) {
            System.out.println(Package_H + "-->和包头不一样:" + Package_Head);
            ManageMessage.MsgHander.sendEmptyMessage(500);
            return;
        }
        // 解析数据
        int result = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
        ReadPos += 4;
        System.out.println("兑换结果:" + result);
        if (result == 0x00000001) {

            // The next five fields are absolute totals that replace the GameData values, in the
            // order beads, gold, food, wood, crystal.
            GameData.Beads = Utils
                    .Read_byte_int(Msg_Receive_content, ReadPos, 4);
            ReadPos += 4;
            System.out.println("当前魔晶:" + GameData.Beads);

            GameData.Gold = Utils
                    .Read_byte_int(Msg_Receive_content, ReadPos, 4);
            ReadPos += 4;
            System.out.println("当前金币:" + GameData.Gold);

            GameData.Food = Utils
                    .Read_byte_int(Msg_Receive_content, ReadPos, 4);
            ReadPos += 4;
            System.out.println("当前粮食:" + GameData.Food);

            GameData.Wood = Utils
                    .Read_byte_int(Msg_Receive_content, ReadPos, 4);
            ReadPos += 4;
            System.out.println("当前木材:" + GameData.Wood);

            GameData.Crystalmines = Utils.Read_byte_int(Msg_Receive_content,
                    ReadPos, 4);
            ReadPos += 4;
            System.out.println("当前水晶:" + GameData.Crystalmines);

            // The next five fields are the amounts gained, in the same order as the totals; only
            // positive ones are named, so a gain of 500 gold and 0 food adds 金币:500 and nothing
            // for food.
            result = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
            ReadPos += 4;
            if(result>0){
            	notifymsg+="魔晶:"+result+" ";
            }

            result = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
            ReadPos += 4;
            if(result>0){
            	notifymsg+="金币:"+result+" ";
            }
            
            result = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
            ReadPos += 4;
            if(result>0){
            	notifymsg+="食物:"+result+" ";
            }
            
            result = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
            ReadPos += 4;
            if(result>0){
            	notifymsg+="木材:"+result+" ";
            }
            
            result = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
            ReadPos += 4;
            if(result>0){
            	notifymsg+="水晶:"+result+" ";
            }
            
            
            // Item count; a count of zero or less skips the loop, leaving only the resource text.
            result = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
            ReadPos += 4;
            System.out.println("兑换数量:" + result);
            index = result;
            // Each item record is a GUID string read by ByteConvert.ReadString, then location,
            // stack count and template ID as 4-byte fields.
            for (int i = 0; i < index; i++) {
                Prop g = new Prop();
                TempStr.delete(0, TempStr.length());
                ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, TempStr);
                g.GoodsGUID = TempStr.toString();
                System.out.println("物品GUID:" + g.GoodsGUID);
                g.Goodslocation = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
                ReadPos += 4;
                System.out.println("物品位置:" + g.Goodslocation);
                g.GoodsNumber = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
                ReadPos += 4;
                System.out.println("商品当前叠加数量:" + g.GoodsNumber);
                result = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
                ReadPos += 4;
                System.out.println("模版ID:" + result);

                // The template ID selects prop data from TextureBufferData before the item is
                // added, and that data supplies the name used below.
                g.SetPropData(TextureBufferData.getGamePropXMLData(result));
                ManageGoods.AddGoods(g);
                
                // Items with GoodsID under 1000 are listed by name only; others also get their
                // count, so GoodsID 1200 with a stack of 3 reads name:3.
                if(g.goodsData.GoodsID<1000){
                    notifymsg+=g.getPropData().GoodsName+" ";
                }else{
                    notifymsg+=g.getPropData().GoodsName+":"+g.GoodsNumber+" ";
                }
            }
            ManagerAudio.PlaySound("levup", 100);
            
             PlayScreen.Into_PromptState(new ListenerAcceptPrompt() {
                 @Override
                 public void Accecpt_ok() {
                     PlayScreen.End_PromptState();
                 }
                 @Override
                 public void Accecpt_no() {
                     PlayScreen.End_PromptState();
                 }
             }, "恭喜", notifymsg);

            // The gift sign is cleared to 0 and pushed to the gift-bag UI after the prompt opens.
            GameData.giftsign = 0;
            GameData.GameUI.UpDataGiftBag(GameData.giftsign);

        } else {
            LogData.PrintErrorCodeData_1(result, 2, null, null, null);
        }
        ManagerClear.OpenTounch();// 开启屏幕触摸
        // Message 3135 is posted on both the success and the error-code paths.
        ManageMessage.MsgHander
                .sendEmptyMessage(3135);
        mIsReceiveMsg = true;
        if (listenerMsg != null) {
            listenerMsg.msgHandle();
        }
    }

    @Override
    public void SetMsgLisener(ListenerMsg listener) {
        listenerMsg = listener;
    }

    @Override
    public void InitializeReceive(byte[] recive) {
        this.Msg_Receive_content = recive;
    }

}
