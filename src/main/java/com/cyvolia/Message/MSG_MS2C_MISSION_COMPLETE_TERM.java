/*
 * Marks one mission as completed from a server packet. It reads a mission id and finds the
 * matching entry in GameData.MissionData. That entry gets CompleteSign 2, and
 * RenderGameUI.isCheckNewMission is raised. For ids above 18 other than 501, the entry is also
 * moved within the list so that it sits before the first mission whose CompleteSign is 0.
 */
package com.cyvolia.Message;

import com.cyvolia.data.GameData;
import com.cyvolia.interfaces.ListenerMsg;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.RenderGameUI;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 任务完成条件
 * 
 */
public class MSG_MS2C_MISSION_COMPLETE_TERM  extends PackageData{

    private int ReadPos;
    public MSG_MS2C_MISSION_COMPLETE_TERM(){
        this.Msg_type=1;
        this.Msg_Part=4;
        this.Msg_Slice=22;
        this.MsgGUID=this.Package_Head = getPackageHead(Msg_Part, Msg_Slice)+4;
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
        MsgData_Mission MissionTemp = null;

        //读取包长度
        count = Utils.Read_byte_int(Msg_Receive_content,ReadPos,4);
        ReadPos+=4;
        //读取包头
        count = Utils.Read_byte_int(Msg_Receive_content,ReadPos,4);
        ReadPos+=4;
        System.out.println(count);

        // On a header mismatch it posts message 500 and returns without marking the message
        // received.
        if(count!=Package_Head){
            System.out.println(count+"-->和包头不一样:"+Package_Head);
            ManageMessage.MsgHander.sendEmptyMessage(500);
            return;
        }

        //	读取任务ID
        count = Utils.Read_byte_int(Msg_Receive_content,ReadPos,4);
        ReadPos+=4;
        System.out.println("任务ID"+count);
        // The scan does not stop at a match, so if two missions share an id, the last one in the
        // list is the one used.
        for(MsgData_Mission temp:GameData.MissionData){
            if(temp.MissionID==count){
                MissionTemp = temp;
            }
        }
        // An unknown id is only logged; the message is still marked received and the listener
        // still runs.
        if(MissionTemp == null){
            System.out.println("未查找到该任务ID:");
        }else{
            MissionTemp.CompleteSign = 2;

            RenderGameUI.isCheckNewMission = true;

            // For example, id 20 is moved, while id 5 and id 501 keep their positions.
            if(MissionTemp.MissionID > 18 && MissionTemp.MissionID != 501){
                GameData.MissionData.remove(MissionTemp);
                // The mission is reinserted just before the first mission whose CompleteSign is 0.
                // If no such mission exists it is put back at the end of the list.
                for(int i=0; i<=GameData.MissionData.size(); i++){
                    // The entry is removed first, so size() counts the list without it, and
                    // letting i reach size() allows the append. For example, signs [2,2,0] after
                    // removal put the mission at index 2.
                    if(i == GameData.MissionData.size() || GameData.MissionData.get(i).CompleteSign == 0){
                        GameData.MissionData.add(i, MissionTemp);
                        break;
                    }
                }
            }
        }

        mIsReceiveMsg = true;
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
