/*
 * Reads the arena lottery draw result. On success it reads five resource totals into GameData,
 * then the prize template into RenderLottery.LotteryTemp. It then starts the lottery animation and
 * posts message 2139. On failure it stores the error code, posts 2140 and logs the code. Both
 * outcomes clear touch control and notify the listener.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.data.GameData;
import com.cyvolia.data.LogData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.RenderLottery;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 竞技场抽奖结果
 * 
 */
public class MSG_MS2C_PVP_DRAW_AWARD extends PackageData {

    private int ReadPos;
    public MSG_MS2C_PVP_DRAW_AWARD(){
        this.Msg_type=1;
        this.Msg_Part=4;
        this.Msg_Slice=18;
        // Same part and slice as the timer-end and draw-info messages; the offset 26 makes this
        // header distinct.
        this.MsgGUID=this.Package_Head = getPackageHead(Msg_Part, Msg_Slice)+26;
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

        // On a header mismatch none of the shared state is changed, and touch control is not
        // cleared.
        if(count!=Package_Head){
            System.out.println(count+"-->和包头不一样:"+Package_Head);
            ManageMessage.MsgHander.sendEmptyMessage(500);
            return;
        }

        //读取抽奖结果
        count = Utils.Read_byte_int(Msg_Receive_content, ReadPos,4);
        ReadPos+=4;
        System.out.println("抽奖结果："+count);
        // Only result 1 is followed by resource and prize fields. Any other value is treated as an
        // error code.
        if(count==1){

            //读取当前元宝
            GameData.Beads = Utils.Read_byte_int(Msg_Receive_content, ReadPos,4);
            ReadPos+=4;
            System.out.println("当前元宝："+GameData.Beads);

            //	读取当前金币
            GameData.Gold = Utils.Read_byte_int(Msg_Receive_content, ReadPos,4);
            ReadPos+=4;
            System.out.println("当前金币："+GameData.Gold);

            //	读取当前木材
            GameData.Wood = Utils.Read_byte_int(Msg_Receive_content, ReadPos,4);
            ReadPos+=4;
            System.out.println("当前木材："+GameData.Wood);

            //	读取当前食物
            GameData.Food = Utils.Read_byte_int(Msg_Receive_content, ReadPos,4);
            ReadPos+=4;
            System.out.println("当前食物："+GameData.Food);

            //	读取当前水晶
            GameData.Crystalmines = Utils.Read_byte_int(Msg_Receive_content, ReadPos,4);
            ReadPos+=4;
            System.out.println("当前水晶："+GameData.Crystalmines);

            //      读取奖励物品模板
            RenderLottery.LotteryTemp = Utils.Read_byte_int(Msg_Receive_content, ReadPos,4);
            ReadPos+=4;
            System.out.println("当前物品模板："+RenderLottery.LotteryTemp);

            RenderLottery.getInstance().startAni();
            ManageMessage.MsgHander.sendEmptyMessage(2139);
        }else{
            // ErrorCode is set before message 2140 is posted.
            MsgData.ErrorCode = count;
            ManageMessage.MsgHander.sendEmptyMessage(2140);
            LogData.PrintErrorCodeData_1(count, 2, null, null, null);
        }

        // Runs on both the success and the error path, but not after a header mismatch.
        ManagerClear.ClearTounchContrl();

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
