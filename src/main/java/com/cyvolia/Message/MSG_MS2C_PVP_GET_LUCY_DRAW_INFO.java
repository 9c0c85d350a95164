/*
 * Reads the list of prizes for the arena lottery. On success it reads a prize count and that many
 * goods template ids. It builds a goods object for each id that fits in RenderLottery.ItemInfo.
 * Only when exactly six prizes arrive does it enter the lottery screen. The callback it passes
 * returns to the arena and decrements GameData.ArenaLotteryN. Touch control is cleared and the
 * listener notified on both the success and error paths.
 */
package com.cyvolia.Message;

import com.cyvolia.GoodsEquipment.ManageGoods;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.data.GameData;
import com.cyvolia.data.LogData;
import com.cyvolia.interfaces.ListenerLogic;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.PlayScreen;
import com.cyvolia.view.RenderLottery;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 竞技场抽奖信息
 * 
 */
public class MSG_MS2C_PVP_GET_LUCY_DRAW_INFO extends PackageData {

    /**
     * Working fields for the parse; after a call they hold the last template id and the prize
     * count read.
     */
    private int GoodsTemp;
    private int loseN;
    private int ReadPos;


    public MSG_MS2C_PVP_GET_LUCY_DRAW_INFO(){
        this.Msg_type=1;
        this.Msg_Part=4;
        this.Msg_Slice=18;
        this.MsgGUID=this.Package_Head = getPackageHead(Msg_Part, Msg_Slice)+25;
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

        // A mismatched header posts message 500 and returns before anything else is read.
        if(count!=Package_Head){
            System.out.println(count+"-->和包头不一样:"+Package_Head);
            ManageMessage.MsgHander.sendEmptyMessage(500);
            return;
        }

        count = Utils.Read_byte_int(Msg_Receive_content, ReadPos,4);
        ReadPos+=4;
        LogData.PrintLog("服务器回应抽奖物品消息成功否："+count, 0);

        if(count == 1){
            //读取抽奖物品数量
            loseN = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
            ReadPos += 4;
            LogData.PrintLog("抽奖物品数量:" + loseN, 0);

            // Every id is read even when i passes the array length, so ReadPos moves over the
            // whole list.
            for(int i=0; i<loseN; i++){
                //读取抽奖物品模板id
                GoodsTemp = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
                ReadPos += 4;
                LogData.PrintLog("战场奖励物品模板ID:" + GoodsTemp, 0);

                // Ids past ItemInfo's length are skipped. Slots beyond loseN keep whatever they
                // held before.
                if (i < RenderLottery.ItemInfo.length) {
                    RenderLottery.ItemInfo[i] = ManageGoods.CreateGameGoods(GoodsTemp, "", 1);
                }
            }

            // For example, loseN of 5 fills slots 0 to 4, logs the message below and does not
            // enter the lottery screen.
            if(loseN == 6){
                // The decrement happens only when Into_Lottery invokes this callback, not when the
                // packet is parsed.
                PlayScreen.Into_Lottery(new ListenerLogic() {

                    @Override
                    public void LogicHandle() {
                        PlayScreen.IntoState_Arena();
                        GameData.ArenaLotteryN --;
                    }
                });
            }else{
                LogData.PrintLog("得到的奖励物品为null", 1);
            }

            // Message 2147 is posted on every success result, whether or not the lottery screen
            // was entered.
            ManageMessage.MsgHander.sendEmptyMessage(2147);
        } else {
            MsgData.ErrorCode = count;
            LogData.PrintErrorCodeData_1(count, 2, null, null, null);
        }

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
