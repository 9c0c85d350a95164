/*
 * Decodes the server's reply to a resource harvest. InitializeReceive must first hand it the raw
 * bytes, which Receive_msg then walks with the ReadPos cursor. It checks the packet head, and on a
 * result of 1 it looks up the building, starts the harvest animation and sound, and posts UI
 * message 2053; other results go to the error-code log. Every path past the head check reopens
 * touch, sets mIsReceiveMsg and calls any registered listener, while a head mismatch only posts
 * message 500 and returns.
 */
package com.cyvolia.Message;

import com.cyvolia.Build.Build;
import com.cyvolia.Build.ManageBuild;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.data.LogData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;
import java.io.IOException;

public class MSG_MS2C_GET_RES extends PackageData {
    private int OutType;// 生产类型
    private int Outnumber;// 生产数量

    /**
     * Byte offset into Msg_Receive_content; each 4-byte field read advances it by 4, so fields
     * must be read in wire order.
     */
    private int ReadPos;

    public MSG_MS2C_GET_RES() {
        Msg_type = 0x00000001; // 包的类型
        Msg_Part = 0x00000004; // 主模块号
        Msg_Slice = 0x00000005; // 子模块号

        // The head is the part/slice base plus 37; the same value doubles as MsgGUID and is what
        // Receive_msg compares with the second field.
        MsgGUID = Package_Head = getPackageHead(Msg_Part, Msg_Slice) + 37; // 包头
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

        // On mismatch the method returns before reopening touch, setting mIsReceiveMsg or calling
        // the listener.
        if (Package_H != Package_Head) {
            System.out.println(Package_H + "-->和包头不一样:" + Package_Head);
            ManageMessage.MsgHander.sendEmptyMessage(500);
            return;
        }
        // 解析数据
        int Resultkey = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
        ReadPos += 4;
        LogData.PrintLog("资源收获判断：" + Resultkey, 0);

        if (Resultkey == 0x00000001) {
            Resultkey = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
            ReadPos += 4;
            // The second field is reused as the building GUID; an unknown building stops here,
            // after reopening touch, setting the received flag and notifying the listener.
            Build build = ManageBuild.getBuild(Resultkey);
            if (build == null) {
                LogData.PrintLog("生产消息返回的建筑ID有误！", 1);
                ManagerClear.OpenTounch();
                mIsReceiveMsg = true;
                if (listenerMsg != null) {
                    listenerMsg.msgHandle();
                }
                return;
            }
            OutType = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
            ReadPos += 4;
            Outnumber = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
            ReadPos += 4;

            // 按建筑类型和等级确定收获动画类型
            switch (build.Build_type) {
                case 3:
                    OutType = build.Build_Grade;
                    break;
                case 4:
                    OutType = 20 + build.Build_Grade;
                    break;
                case 5:
                    OutType = 40 + build.Build_Grade;
                    break;
                default:
                    break;
            }
            // For building types 3, 4 and 5 the packet's type is discarded and replaced by grade,
            // 20 + grade or 40 + grade, so type 4 at grade 3 animates as 23; other building types
            // keep the value read from the packet.
            MsgData.productionRes.CreateHarvestAnimation(OutType, Outnumber);
            LogData.PrintLog(
                    "建筑GUID：" + Resultkey + ",生产类型：" + OutType + ",生产数量："
                            + Outnumber, 0);
            ManagerAudio.PlaySound("getcrop", 100);
            ManageMessage.MsgHander
                    .sendEmptyMessage(2053);
        } else {
            LogData.PrintErrorCodeData_1(Resultkey, 2, null, null, null);
        }
        ManagerClear.OpenTounch();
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
