/*
 * Reads the server's result for a resource exchange. After the header check, result 1 asks for
 * refreshed data, plays the "exchange" sound at 100 and updates the exchange view. Any other
 * result is logged as an error code. Touch control is cleared and the listener is called only when
 * the header matches.
 */
package com.cyvolia.Message;

import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.data.LogData;
import com.cyvolia.tool.Utils;
import com.cyvolia.view.DrawExchange;

import java.io.DataOutputStream;

public class MSG_MS2C_RES_EXCHANGE extends PackageData {

    private int ReadPos;

    public MSG_MS2C_RES_EXCHANGE() {
        this.Msg_Part = 4;
        this.Msg_Slice = 5;
        this.Msg_type = 1;
        // The expected header is the part 4, slice 5 base plus 23.
        this.MsgGUID = this.Package_Head = PackageData.getPackageHead(
                Msg_Part, Msg_Slice) + 23;
        this.Package_length = 8;
        SetMsgLisener(null);
    }

    public void toSendByte() {

    }

    public void Receive_msg() {
        int count = 0;
        count = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
        ReadPos += 4;
        System.out.println("服务器回应英雄升级消息包长度" + count);

        count = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
        ReadPos += 4;
        System.out.println("服务器回应英雄升级消息包头：" + count);
        // On a mismatch this handler only prints and returns; no handler message is posted and
        // touch control stays as it is.
        if (count != Package_Head) {
            System.out.println(count + "包头不一样:" + Receive_MsgType);
            return;
        } else {
            count = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
            ReadPos += 4;
            System.out.println("服务器回应资源交换结果：" + count);
            if (count == 1) {
                // The data refresh is requested before the sound plays and before the view
                // updates.
                ManageMessage.Send_GetUpData();
                ManagerAudio.PlaySound("exchange", 100);
                DrawExchange.getInstance().updateDisplay();
            } else {
                LogData.PrintErrorCodeData_1(count, 2, null, null, null);
            }

            ManagerClear.ClearTounchContrl();

            mIsReceiveMsg = true;
            if (listenerMsg != null) {
                listenerMsg.msgHandle();
            }
        }
    }

    public void InitializeReceive(byte[] recive) {
        Msg_Receive_content = recive;
    }

    /**
     * Writes nothing to the stream, so this message is receive-only.
     */
    @Override
    public void Send_Msg(DataOutputStream mDout) throws Exception {

    }
}
