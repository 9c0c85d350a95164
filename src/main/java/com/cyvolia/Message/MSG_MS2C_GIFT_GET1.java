/*
 * Decodes the gift-pack claim reply and hands the result to GiftActivity instead of an in-game
 * prompt. Receive_msg checks the head, then clears GildName and notifymsg so each reply starts
 * fresh. On result 1 it reads the new gift sign and gift name, overwrites the five resource
 * totals, builds the reward text from positive gains and received items, and adds those items to
 * ManageGoods. It then plays a sound and posts a Runnable to the UI thread that starts
 * GiftActivity with the name and text. Other results go to the error-code log, and after the head
 * check every path reopens touch, posts 3135, sets mIsReceiveMsg and calls any listener.
 */
package com.cyvolia.Message;

import android.content.Intent;
import android.os.Bundle;

import com.cyvolia.GoodsEquipment.ManageGoods;
import com.cyvolia.GoodsEquipment.Prop;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.activity.GiftActivity;
import com.cyvolia.activity.Main;
import com.cyvolia.data.GameData;
import com.cyvolia.data.LogData;
import com.cyvolia.data.TextureBufferData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.ByteConvert;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;
import java.io.IOException;

// 礼包领取返回，结果在礼包界面中显示
public class MSG_MS2C_GIFT_GET1 extends PackageData {

    private int ReadPos;
    StringBuffer TempStr = new StringBuffer();
    int index, index2;
    /**
     * Reward text passed to GiftActivity; public, and rebuilt from empty on each reply that passes
     * the head check.
     */
    public String notifymsg = "";
    /**
     * Gift name read from the reply and passed to GiftActivity under the key GiftName.
     */
    public String GildName = "";

    public MSG_MS2C_GIFT_GET1() {
        Msg_type = 0x00000001; // 包的类型
        Msg_Part = 0x00000004; // 主模块号
        Msg_Slice = 0x00000002; // 子模块号

        // Same part and slice as MSG_MS2C_GIFT_GET, so the offset 11 instead of 10 is what
        // distinguishes this head from that one's.
        MsgGUID = Package_Head = getPackageHead(Msg_Part, Msg_Slice) + 11; // 包头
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
        // Reset only after the head check, so a rejected packet leaves the previous values in
        // place.
        GildName = "";
        notifymsg = "";
        // 解析数据
        int result = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
        ReadPos += 4;
        LogData.PrintLog("兑换结果:" + result, 0);
        if (result == 0x00000001) {
            // MSG_MS2C_GIFT_GET clears the sign to 0, but this layout carries the new gift sign
            // before the name and totals, and it is applied to the gift-bag UI at once.
            GameData.giftsign = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
            ReadPos += 4;
            GameData.GameUI.UpDataGiftBag(GameData.giftsign);

            TempStr.delete(0, TempStr.length());
            // ByteConvert.ReadString fills TempStr and returns the position after the string,
            // which becomes the new cursor.
            ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, TempStr);
            GildName = TempStr.toString();

            GameData.Beads = Utils.Read_byte_int(Msg_Receive_content,
                    ReadPos, 4);
            ReadPos += 4;
            LogData.PrintLog("当前魔晶:" + GameData.Beads, 0);

            GameData.Gold = Utils.Read_byte_int(Msg_Receive_content,
                    ReadPos, 4);
            ReadPos += 4;
            LogData.PrintLog("当前金币:" + GameData.Gold, 0);

            GameData.Food = Utils.Read_byte_int(Msg_Receive_content,
                    ReadPos, 4);
            ReadPos += 4;
            LogData.PrintLog("当前粮食:" + GameData.Food, 0);

            GameData.Wood = Utils.Read_byte_int(Msg_Receive_content,
                    ReadPos, 4);
            ReadPos += 4;
            LogData.PrintLog("当前木材:" + GameData.Wood, 0);

            GameData.Crystalmines = Utils.Read_byte_int(Msg_Receive_content,
                    ReadPos, 4);
            ReadPos += 4;
            LogData.PrintLog("当前水晶:" + GameData.Crystalmines, 0);

            // Gains follow in the same order as the totals; each positive one adds a label, '*',
            // the amount and spacing, so 20 beads gives 魔晶*20 followed by three spaces while the
            // others use one.
            result = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
            ReadPos += 4;
            if (result > 0) {
                notifymsg += "魔晶*" + result + "   ";
            }

            result = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
            ReadPos += 4;
            if (result > 0) {
                notifymsg += "金币*" + result + " ";
            }

            result = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
            ReadPos += 4;
            if (result > 0) {
                notifymsg += "食物*" + result + " ";
            }

            result = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
            ReadPos += 4;
            if (result > 0) {
                notifymsg += "木材*" + result + " ";
            }

            result = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
            ReadPos += 4;
            if (result > 0) {
                notifymsg += "水晶*" + result + " ";
            }

            result = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
            ReadPos += 4;
            LogData.PrintLog("兑换数量*" + result, 0);
            index = result;
            // Each item is a GUID string, then location, stack count and template ID as 4-byte
            // fields; a count of zero or less adds nothing.
            for (int i = 0; i < index; i++) {
                Prop g = new Prop();
                TempStr.delete(0, TempStr.length());
                ReadPos = ByteConvert.ReadString(Msg_Receive_content, ReadPos, TempStr);
                g.GoodsGUID = TempStr.toString();
                LogData.PrintLog("物品GUID:" + g.GoodsGUID, 0);
                g.Goodslocation = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
                ReadPos += 4;
                LogData.PrintLog("物品位置:" + g.Goodslocation, 0);
                g.GoodsNumber = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
                ReadPos += 4;
                LogData.PrintLog("商品当前叠加数量:" + g.GoodsNumber, 0);
                result = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
                ReadPos += 4;
                LogData.PrintLog("模版ID:" + result, 0);

                g.SetPropData(TextureBufferData.getGamePropXMLData(result));
                ManageGoods.AddGoods(g);

                // GoodsID under 1000 shows the name alone; otherwise it shows name*count, so a
                // stack of 5 reads name*5.
                if (g.goodsData.GoodsID < 1000) {
                    notifymsg += g.getPropData().GoodsName + " ";
                } else {
                    notifymsg += g.getPropData().GoodsName + "*"
                            + g.GoodsNumber + " ";
                }
            }
            ManagerAudio.PlaySound("levup", 100);
            // The Runnable reads GildName and notifymsg when it runs on the UI thread, not when it
            // is posted; the keys GiftName and GiftContent are what the activity receives in its
            // extras.
            Main.main.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(Main.main, GiftActivity.class);
                    Bundle bund = new Bundle();
                    bund.putCharSequence("GiftName", GildName);
                    bund.putCharSequence("GiftContent", notifymsg);
                    intent.putExtras(bund);
                    Main.main.startActivity(intent);
                }
            });
        } else {
            LogData.PrintErrorCodeData_1(result, 2, null, null, null);
        }
        ManagerClear.OpenTounch();// 开启屏幕触摸
        // Posted on both the success and the error-code paths.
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
