/*
 * Handles the server notice that the countdown before a city-occupation battle has ended. The
 * packet carries only length and header. After the header check it clears
 * RenderEmbattle.IsCanFight, logs the event and notifies the listener.
 */
package com.cyvolia.Message;

import com.cyvolia.data.LogData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.RenderEmbattle;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 占领城池战斗开始倒计时结束退出战斗界面
 * 
 */
public class MSG_MS2C_OCCUPY_TIMER_END_EXIT_BATTLE extends PackageData {

    private int ReadPos;
    public MSG_MS2C_OCCUPY_TIMER_END_EXIT_BATTLE(){
        this.Msg_type=1;
        this.Msg_Part=4;
        this.Msg_Slice=18;
        // Shares part 4, slice 18 with the two arena messages in this package; this one is told
        // apart by the added offset 24, against 25 and 26 for those.
        this.MsgGUID=this.Package_Head = getPackageHead(Msg_Part, Msg_Slice)+24;
        Package_length=8;
        SetMsgLisener(null);
    }
    public void toSendByte() {

    }

    public void Send_Msg(DataOutputStream mDout){
        toSendByte();
        try {
            mDout.write(Msg_send_content);
            mIsSendMsg = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void Receive_msg() {
        int count=0;

        //读取包长度
        count = Utils.Read_byte_int(Msg_Receive_content, ReadPos,4);
        ReadPos+=4;
        //读取包头
        count = Utils.Read_byte_int(Msg_Receive_content, ReadPos,4);
        ReadPos+=4;
        System.out.println(count);

        // A wrong header posts message 500 and returns, so IsCanFight keeps its old value.
        if(count!=Package_Head){
            System.out.println(count+"-->和包头不一样:"+Package_Head);
            ManageMessage.MsgHander.sendEmptyMessage(500);
            return;
        }

        // Set to false as soon as the notice arrives, with no further payload to read.
        RenderEmbattle.IsCanFight = false;
        LogData.PrintLog("服务器占领城池战斗倒计时结束", 0);
        mIsReceiveMsg=true;
        if (listenerMsg != null) {
            listenerMsg.msgHandle();
        }
    }




    /**
     * 设置消息传递监听器
     * */
    public void SetMsgLisener(ListenerMsg listener) {
        listenerMsg = listener;
    }


    /**
     *初始化接收包容器
     * */
    public void InitializeReceive(byte[] recive){
        Msg_Receive_content = recive;
    }
}
