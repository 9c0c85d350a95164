/*
 * Decodes the reply to an item compose request and signals the compose view. After the head check,
 * Receive_msg clears DrawEquipCompose.EquipData and reads a result code. On 1 it reads the new
 * item's GUID, looks its data up in ManageGoods, sets the detection flag, plays a sound and posts
 * 2111; otherwise it posts 2112 and logs the error code. It then resets touch control through
 * ClearTounchContrl, sets mIsReceiveMsg and calls any listener.
 */
package com.cyvolia.Message;

import com.cyvolia.GoodsEquipment.ManageGoods;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.Model.DrawEquipCompose;
import com.cyvolia.data.LogData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.ByteConvert;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;
import java.io.IOException;

//物品合成接口
public class MSG_MS2C_GOODS_COMP extends PackageData {
    /**
     * Last result code read, kept as a field, with 1 meaning success.
     */
    private int result;

    private int ReadPos;
    
    private  String  goodsGuid;

    public MSG_MS2C_GOODS_COMP() {
        Msg_Part = 0x00000004; // 主模块号
        Msg_Slice = 0x00000002; // 子模块号
        Msg_type = 0x00000001; // 包的类型

        // Part 4 and slice 2 plus 3; the gift replies use the same base with 10 and 11.
        MsgGUID = Package_Head = getPackageHead(Msg_Part, Msg_Slice) + 3; // 包头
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
        // 跳过包长度
        Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
        ReadPos += 4;

        int Package_H = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
        ReadPos += 4;

        System.out.println(Package_H);

        if (Package_H != Package_Head) {
             System.out.println(Package_H + "-->和包头不一样:" + Package_Head);
             ManageMessage.MsgHander.sendEmptyMessage(500);
             return;
        }
        // 解析数据
        result = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
        ReadPos += 4;
        System.out.println("物品合成成功判断：" + result);
        // Cleared before the result check so a failed compose leaves no stale item for the view.
        DrawEquipCompose.EquipData=null;
        if (result == 1) {
            // Unlike the gift replies, the GUID here is a 2-byte length followed by that many
            // bytes, so the cursor advances by 2 and then by the length itself.
            int length  = Utils.Read_byte_short(Msg_Receive_content, ReadPos, 2);
            ReadPos += 2;
            goodsGuid = ByteConvert.Read_byte_str(Msg_Receive_content, ReadPos, length);
            System.out.println("合成物品GUID："+goodsGuid);
            ReadPos += length;
            DrawEquipCompose.EquipData=ManageGoods.getGoodsData(goodsGuid);
            DrawEquipCompose.IsDetectionComp=true;//成功标志success
            ManagerAudio.PlaySound("goodscomp", 100);
            ManageMessage.MsgHander
            .sendEmptyMessage(2111);
        } else {
            ManageMessage.MsgHander
                    .sendEmptyMessage(2112);
            LogData.PrintErrorCodeData_1(result, 2, null, null,null);
        }
        ManagerClear.ClearTounchContrl();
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
