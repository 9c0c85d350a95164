/*
 * Handles the server's reply to a soldier recruitment request. Receive_msg checks the header
 * against the value fixed in the constructor and reads the result code. On success it finds the
 * producing building, reads the time, count and type, plays a sound chosen by type and creates the
 * production. It then requests updated data and posts handler message 2061. A failure result goes
 * to the error-code log.
 */
package com.cyvolia.Message;

import com.cyvolia.Build.Build;
import com.cyvolia.Build.ManageBuild;
import com.cyvolia.Manager.ManagerAudio;
import com.cyvolia.Manager.ManagerClear;
import com.cyvolia.ProductionResources.ManagerProduction;
import com.cyvolia.data.LogData;
import com.cyvolia.tool.Utils;

import java.io.DataOutputStream;

/**
 * @ClassName: Msg_MS2C_MAKE_SOLDIER
 * @Description: 服务器回应玩家招募士兵的请求
 * 
 */
public class Msg_MS2C_MAKE_SOLDIER extends PackageData {

    /**
     * 保存读取数据指针
     */
    private int ReadPos;
    /**
     * 请求建筑ID
     */
    public int buildId;
    /**
     * 创建结果
     */
    public int Result;
    /**
     * 完成需要的时间
     */
    public int CropTime;
    /**
     * 生产数量
     */
    public int number;
    /**
     * 类型
     */
    private int productionType;

    /**
     * The header is getPackageHead for part 4 and slice 5, plus 8. An incoming packet must match
     * this value exactly to be processed.
     */
    public Msg_MS2C_MAKE_SOLDIER() {
        // 设置包类型
        Msg_type = 1;
        // 设置包分组信息标记
        Msg_Part = 4;
        // 设置包内发送小包标记
        Msg_Slice = 5;
        // 设置包头信息，在分组包头基础上加 8
        MsgGUID = Package_Head = getPackageHead(Msg_Part,
                Msg_Slice) + 8;
        Package_length = 8;// 设置包长度
        SetMsgLisener(null);// 设置反馈操作
    }

    @Override
    public void toSendByte() {

    }

    /**
     * With ReadPos starting at 0, the layout is: length at 0, header at 4 and result at 8. On
     * success it continues with the building id at 12, the time at 16, the count at 20 and the
     * production type at 24.
     */
    @Override
    public void Receive_msg() {
        // 读取包长
        int Msg_Length = Utils
                .Read_byte_int(Msg_Receive_content, ReadPos, 4);
        ReadPos += 4;
        System.out.println("服务器回应士兵招募消息包长度" + Msg_Length);
        // 读取包头信息

        int Package_H = Utils.Read_byte_int(Msg_Receive_content,
                ReadPos, 4);
        ReadPos += 4;
        System.out.println("服务器回应士兵招募消息包头：" + Package_H);
        // A header mismatch returns before touch control is cleared or the listener runs.
        if (Package_H != Package_Head) {
            System.out.println(Package_H + "包头不一样:" + Receive_MsgType);
            return;
        }

        // 获得士兵招募的结果
        int result = Utils.Read_byte_int(Msg_Receive_content, ReadPos,
                4);
        ReadPos += 4;
        System.out.println("服务器回应士兵招募消息结果：" + result);
        // 表示士兵创建开始
        if (result == 1) {

            // 计算建筑ID
            buildId = Utils.Read_byte_int(
                    Msg_Receive_content, ReadPos, 4);
            ReadPos += 4;
            System.out.println("返回生产建筑的编号：" + buildId);
            // 查找制定建筑
            Build build=ManageBuild.getBuild(buildId);
            // An unknown building id also returns early, right after the id is read, so the time,
            // count and type stay unread and no production is made.
            if(build==null)
            {
            	System.out.println("生产消息返回的建筑ID有误！");
            	return;
            }
            // 计算完成需要的时间
            CropTime = Utils.Read_byte_int( Msg_Receive_content, ReadPos, 4);
            ReadPos += 4;
            System.out.println("返回生产需要的时间：" + CropTime);
            number = Utils.Read_byte_int(Msg_Receive_content, ReadPos, 4);
            ReadPos += 4;
            System.out.println("返回生产的数量：" + number);
            // 计算士兵生产的类型
            productionType = Utils.Read_byte_int( Msg_Receive_content, ReadPos, 4);
            ReadPos += 4;
            System.out.println("返回生产的类型：" + productionType);
            
            // The type picks the sound: 61-63 share one sound, 64-66 share another, 67 and 68 each
            // have their own, and 69-71 share one. Any other type plays nothing but is still
            // produced below.
            switch (productionType) {
            
            case 61:
            case 62:
            case 63:
            	ManagerAudio.PlaySound("barbette", 100);
                break;
            case 64:
            case 65:
            case 66:
            	ManagerAudio.PlaySound("bar2", 100);
                break;     
          
            case 67:
            	ManagerAudio.PlaySound("griffin1", 100);
            	break;
            case 68:
            	ManagerAudio.PlaySound("griffin2", 100);
            	break;
            case 69:
            case 70:
            case 71:
            	ManagerAudio.PlaySound("temple", 100);
            	break;
            default:
                break;
            }
            // 创建创建生产对象
            ManagerProduction.CreateProduction( build,
                    productionType, CropTime, number);
            ManagerClear.AddShowLOg("通信日志：---->创建一个士兵生产：建筑" + buildId
                    + ",生产时间:" + CropTime + ",生产数量：" + number
                    + ",生产类型：" + productionType);
            ManageMessage.Send_GetUpData();
	         ManageMessage.MsgHander.sendEmptyMessage(2061);
        } else {
            // Results other than 1 go to the error-code log with category 2 and no extra
            // arguments.
            LogData.PrintErrorCodeData_1(
                    result,
                    2, null,
                    null, null);
        }
        // Both the success path and the error-code path end here. Touch control is cleared, the
        // received flag is set and the listener is called if one was set.
        ManagerClear.ClearTounchContrl();
        mIsReceiveMsg = true;
        if (listenerMsg != null) {
            listenerMsg.msgHandle();
        }
    }

    @Override
    public void Send_Msg(DataOutputStream mDout) throws Exception {
    }

    @Override
    public void InitializeReceive(byte[] recive) {
        Msg_Receive_content = recive;
    }
}
