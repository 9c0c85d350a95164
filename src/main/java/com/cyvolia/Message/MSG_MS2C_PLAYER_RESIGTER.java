/*
 * Reads the server's registration result. A result of 1 is followed by an account name string,
 * which is stored in MsgData.AccountName. Any other result is passed as an error code to
 * LogData.PrintErrorCodeData_1. getStringDate separately formats a Date with the class's shared
 * formatter.
 */
package com.cyvolia.Message;

import com.cyvolia.data.LogData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.ByteConvert;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 服务器注册结果
 * 
 */
public class MSG_MS2C_PLAYER_RESIGTER  extends PackageData{

    /**
     * Reused string buffer that ReadString appends into; it is emptied before the read.
     */
    StringBuffer TempStr = new StringBuffer();
    private int ReadPos;
    /**
     * Pattern gives four-digit year, two-digit month and day, and zero-padded 24-hour time with
     * seconds.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public MSG_MS2C_PLAYER_RESIGTER(){
        this.Msg_type=1;
        this.Msg_Part=4;
        this.Msg_Slice=1;
        this.MsgGUID=this.Package_Head = getPackageHead(Msg_Part, Msg_Slice)+10;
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

        // A mismatched header posts message 500 and returns before the result is read.
        if(count!=Package_Head){
            System.out.println(count+"-->和包头不一样:"+Package_Head);
            ManageMessage.MsgHander.sendEmptyMessage(500);
            return;
        }

        //	读取注册结果
        count = Utils.Read_byte_int(Msg_Receive_content, ReadPos,4);
        ReadPos+=4;
        System.out.println("注册结果:"+count);
        // Only result 1 carries a name after it, so on any other value the packet is not read past
        // the result.
        if(count==1){

            TempStr.delete(0, TempStr.length());
            // ReadString returns the offset just past the string, and that becomes the new
            // ReadPos.
            ReadPos= ByteConvert.ReadString(Msg_Receive_content, ReadPos, TempStr);
            MsgData.AccountName = TempStr.toString();
            System.out.println("设置账号为:"+MsgData.AccountName);
        }
        else{
            LogData.PrintErrorCodeData_1(count, 2, null, null, null);
        }

        mIsReceiveMsg=true;
        if (listenerMsg != null) {
            listenerMsg.msgHandle();
        }
    }




    /**
     * Returns the given Date formatted with the formatter field, for example year-month-day then
     * hours:minutes:seconds separated by spaces.
     */
    public   String getStringDate(Date currentTime) {

        String dateString = formatter.format(currentTime);

        return dateString;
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
