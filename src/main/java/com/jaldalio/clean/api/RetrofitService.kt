package com.jaldalio.clean.api

import com.jaldalio.clean.base.BaseModel
import com.jaldalio.clean.base.BaseModelV2
import com.jaldalio.clean.bean.AbnormalOrderBean
import com.jaldalio.clean.bean.AccountBean
import com.jaldalio.clean.bean.AccountInfoBean
import com.jaldalio.clean.bean.BillBean
import com.jaldalio.clean.bean.BillDetailBean
import com.jaldalio.clean.bean.BindStoreBeanPage
import com.jaldalio.clean.bean.BindWXBean
import com.jaldalio.clean.bean.ChildMessageBean
import com.jaldalio.clean.bean.CleanerBean
import com.jaldalio.clean.bean.CleanerInfoBean
import com.jaldalio.clean.bean.CleanerRankingBean
import com.jaldalio.clean.bean.CommentBean
import com.jaldalio.clean.bean.ComplaintBean
import com.jaldalio.clean.bean.ComplaintDetailBean
import com.jaldalio.clean.bean.GrabOrderBean
import com.jaldalio.clean.bean.HomeBean
import com.jaldalio.clean.bean.IncomeStatisticsBean
import com.jaldalio.clean.bean.ManagerHomeBean
import com.jaldalio.clean.bean.ManagerIncomeStatisticsBean
import com.jaldalio.clean.bean.ManagerOrderBean
import com.jaldalio.clean.bean.ManagerOrderDetailBean
import com.jaldalio.clean.bean.MeBean
import com.jaldalio.clean.bean.MessageBean
import com.jaldalio.clean.bean.OrderDetailBean
import com.jaldalio.clean.bean.RefundBean
import com.jaldalio.clean.bean.RefundDetailBean
import com.jaldalio.clean.bean.ScheduleBean
import com.jaldalio.clean.bean.SearchAddressBean
import com.jaldalio.clean.bean.SearchOrderBean
import com.jaldalio.clean.bean.ServiceInfoBean
import com.jaldalio.clean.bean.ServiceProjectBean
import com.jaldalio.clean.bean.TransferOrderDetailBean
import com.jaldalio.clean.bean.UploadImageBean
import com.jaldalio.clean.bean.UserInfoBean
import com.jaldalio.clean.bean.VersionBean
import com.jaldalio.clean.bean.WithdrawDepositBean
import com.jaldalio.clean.bean.WorkOrderBean

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 业务接口
 */
interface RetrofitService {



    /**
     * 获取当前经纬度对应地址信息List
     */
    @GET("api/v1/locations/managersearch")
    fun getSearchAddressList(@Query("keyword") keyword: String, @Query("managerId") managerId: String): Observable<BaseModel<List<SearchAddressBean>>>

    /**
     * 获取管家搜索的订单信息List
     */
    @GET("api/v1/ordersearch/managersearch")
    fun getSearchManagerOrderList(@Query("managerId") managerId: String, @Query("keyword") keyword: String): Observable<BaseModel<List<SearchOrderBean>>>

    /**
     * 我的模块-服务项目和服务范围
     */
    @GET("api/v1/managercleaners/cleanertypes")
    fun getServiceProject(@Query("managerId") managerId: String, @Query("cleanerId") cleanerId: String): Observable<BaseModel<ServiceProjectBean>>



    /**
     * 获取会员详情
     */
    @GET("api/v1.0/member/detail")
    fun getMemberDetail(@Query("id") id: String): Observable<BaseModelV2<UserInfoBean>>

    /**
     * 获取验证码
     */
    @POST("api/v1.0/member/validate-code")
    fun getMessageCode(@Body body: RequestBody): Observable<BaseModelV2<Boolean>>

    /**
     * 注册
     */
    @POST("api/v1.0/member/register")
    fun Register(@Body body: RequestBody): Observable<BaseModelV2<String>>

    /**
     * 绑定手机
     */
    @POST("api/v1.0/member/register")
    fun bindPhone(@Body body: RequestBody): Observable<BaseModelV2<UserInfoBean>>

    /**
     * 修改登录密码
     */
    @POST("api/v1.0/password/member-set-password")
    fun modifyLoginPassword(@Body body: RequestBody): Observable<BaseModelV2<Boolean>>

    /**
     * 获取已绑定门店
     */
    @POST("api/v1.0/member/getbindStore")
    fun GetBindStore(@Body body: RequestBody): Observable<BaseModelV2<BindStoreBeanPage>>

    /**
     * 绑定门店
     */
    @POST("api/v1.0/member/createMemberStoreBind")
    fun bindStore(@Body body: RequestBody): Observable<BaseModelV2<Boolean>>

    /**
     * 解绑门店
     */
    @POST("api/v1.0/member/deleteMemberStoreBind")
    fun unBindStore(@Body body: RequestBody): Observable<BaseModelV2<Boolean>>

    /**
     * 检查门店绑定
     */
    @GET("api/v1.0/member/checkMemberStoreBind")
    fun checkBindStore(@Query("memberId") memberId: String, @Query("storeId") storeId: String): Observable<BaseModelV2<Boolean>>


    /**
     * 登录接口
     */
    @GET("api/v1.0/member/signin")
    fun login(
            @Query("mobile") mobile: String, @Query("appName") appName: String, @Query("purpose") purposeType: String, @Query("validateCode") validateCode: String?
    ): Observable<BaseModelV2<UserInfoBean>>

    /**
     * 校验用户密码登录接口
     */
    @GET("api/v1.0/member/signin-password")
    fun loginByPassword(
            @Query("mobile") mobile: String, @Query("password") password: String
    ): Observable<BaseModelV2<UserInfoBean>>

    /**
     * 退出登录 + 注销账户
     */
    @GET("api/v1.0/member/signout")
    fun logoff(@Query("memberId") memberId: String): Observable<BaseModelV2<Boolean>>

    /**
     * 获取保洁员收益
     */
    @GET("api/v1/cleaners/{cleanerId}/IncomeStatistics")
    fun getIncomeStatistics(
            @Path("cleanerId") cleanerId: String, @Query("startDate") startDate: String, @Query("endDate") endDate: String
    ): Observable<BaseModel<IncomeStatisticsBean>>

    /**
     * 查询管家账户余额
     */
    @GET("api/v1/managers/{managerId}/account")
    fun getMyAccountInfo(@Path("managerId") managerId: String): Observable<BaseModel<AccountBean>>

    /**
     * 重置保洁员认证手机参数
     */
    @POST("api/v1/cleaners/{cleanerId}/updatephone")
    fun updatePhone(@Path("cleanerId") cleanerId: String, @Body body: RequestBody): Observable<BaseModel<String>>

    /**
     * 取消订单（管家）
     */
    @POST("api/v1/managers/orders/{orderNo}/cancel")
    fun managerCancelOrder(@Path("orderNo") orderNo: String, @Body body: RequestBody): Observable<BaseModel<String>>

    /**
     * 修改保洁员服务范围
     */
    @POST("api/v1/managers/{managerId}/cleaners/{cleanerId}/updatecleanertype")
    fun changeServiceProject(@Path("managerId") managerId: String, @Path("cleanerId") cleanerId: String, @Body body: RequestBody): Observable<BaseModel<String>>

    /**
     *  退款详情
     */
    @GET("api/v1/orders/{orderNo}/refunddetail")
    fun getRefundDetail(@Path("orderNo") orderNo: String, @Query("managerId") managerId: String): Observable<BaseModel<RefundDetailBean>>

    /**
     *  删除订单
     */
    @POST("api/v1/orders/{orderNo}/delete")
    fun deleteOrder(@Path("orderNo") orderNo: String, @Body body: RequestBody): Observable<BaseModel<String>>

    /**
     * 撤销转单
     */
    @POST("api/v1/orders/{orderNo}/canceltransfe")
    fun cancelTransferOrder(@Path("orderNo") orderNo: String): Observable<BaseModel<String>>

    /**
     * 获取转单详情
     */
    @GET("api/v1/orders/{orderNo}/transferdetail")
    fun getTransferOrderDetail(@Path("orderNo") orderNo: String): Observable<BaseModel<TransferOrderDetailBean>>

    /**
     *  获取保洁员异常账单信息
     */
    @GET("api/v1/cleaners/{cleanerId}/BillTypeExceptionOrder")
    fun getBillTypeExceptionOrder(
            @Path("cleanerId") userId: String, @Query("StartDate") startDate: String, @Query("EndDate") endData: String
    ): Observable<BaseModel<List<AbnormalOrderBean>>>

    /**
     *  绑定保洁员支付宝
     */
    @POST("api/v1/cleaners/{cleanerId}/aliauth")
    fun bindAliPaymentAccount(@Path("cleanerId") cleanerId: String, @Body body: RequestBody): Observable<BaseModel<String>>

    /**
     *  获取可分配保洁员列表
     */
    @GET("api/v1/managers/{managerId}/cleaners")
    fun getAllocationCleanerList(@Path("managerId") managerId: String, @Query("OrderNo") orderNo: String): Observable<BaseModel<List<CleanerBean>>>
    /**
     * 管家获取有效保洁员列表
     */
    @GET("api/v1/managers/{managerId}/longcleanerlist")
    fun getCleanerList(@Path("managerId") managerId: String): Observable<BaseModel<List<CleanerBean>>>

    /**
     *  保洁员确认订单
     */
    @POST("api/v1/orders/{orderNo}/confirm")
    fun completeClean(@Path("orderNo") orderNo: String, @Body body: RequestBody): Observable<BaseModel<String>>


    /**
     *  获取保洁员信息
     */
    @GET("api/v1/cleaners/{cleanerId}/detail")
    fun getCleanerInfo(@Path("cleanerId") cleanerId: String, @Query("managerId") managerId: String): Observable<BaseModel<CleanerInfoBean>>

    /**
     * 获取待审核保洁员列表
     */
    @GET("api/v1/managers/{managerId}/newcleanerlist")
    fun getAuditCleanerList(@Path("managerId") managerId: String): Observable<BaseModel<List<CleanerBean>>>

    /**
     *  更新保洁员上下班状态
     */
    @POST("api/v1/cleaners/{cleanerId}/setstatus")
    fun settingCleanerStatus(@Path("cleanerId") cleanerId: String, @Body body: RequestBody): Observable<BaseModel<String>>

    /**
     *  注册保洁员账号
     */
    @POST("api/v1/managers/{managerId}/newcleaner")
    fun newCleaner(@Path("managerId") managerId: String, @Body body: RequestBody): Observable<BaseModel<String>>


    /**
     * 获取订单详情
     */
    @GET("api/v1/orders/{orderNo}/managerdetail")
    fun getManagerOrderDetail(@Path("orderNo") orderNo: String, @Query("managerId") managerId: String): Observable<BaseModel<ManagerOrderDetailBean>>

    /**
     * 保洁员获取查看申诉结果
     */
    @GET("api/v1/managers/{managerId}/feedbacks/{id}")
    fun getComplaintDetail(@Path("managerId") managerId: String, @Path("id") id: Int): Observable<BaseModel<ComplaintDetailBean>>

    /**
     * 获取保洁员申诉列表
     */
    @GET("api/v1/managers/{managerId}/feedbacks")
    fun getComplaintList(@Path("managerId") managerId: String): Observable<BaseModel<List<ComplaintBean>>>

    /**
     * 管家删除账单
     */
    @POST("api/v1/managerbills/{billId}")
    fun deleteManagerBill(@Path("billId") billId: Int, @Query("managerId") managerId: String): Observable<BaseModel<String>>


    /**
     * 管家分配保洁员
     */
    @POST("api/v1/managers/{managerId}/distributeorder")
    fun allocationCleaner(@Path("managerId") managerId: String, @Body body: RequestBody): Observable<BaseModel<String>>

    /**
     * 获取保洁员账户信息
     */
    @GET("api/v1/managers/{managerId}/cleaners/{cleanerId}/manageraccount")
    fun getAccountInfo(@Path("cleanerId") managerId: String, @Path("managerId") cleanerId: String): Observable<BaseModel<AccountInfoBean>>

    /**
     * 管家订单列表
     */
    @GET("api/v1/managers/{managerId}/orderlist")
    fun getManagerOrderList(
            @Path("managerId") managerId: String, @Query("lastId") lastId: Long, @Query("cleanerAllocation") cleanerAllocation: Int, @Query("status") status: Int, @Query("waitService") waitService: Int
    ): Observable<BaseModel<List<ManagerOrderBean>>>

    /**
     * 管家订单查询
     */
    @GET("api/v1/managers/{managerId}/orderlist")
    fun getManagerExistingOrderList(
            @Path("managerId") managerId: String, @Query("lastId") lastId: Long, @Query("cleanerAllocation") cleanerAllocation: Int, @Query("status") status: Int, @Query("waitService") waitService: Int, @Query(
                    "cleanerId"
            ) cleanerId: String
    ): Observable<BaseModel<List<ManagerOrderBean>>>

    /**
     * 管家同意订单退款申请
     */
    @POST("api/v1/managers/orders/{orderNo}/refund")
    fun refund(@Path("orderNo") orderNo: String, @Body body: RequestBody): Observable<BaseModel<String>>

    /**
     * 根据条件搜索当前工单
     */
    @GET("api/v1/orders/search/{cleanerId}")
    fun getSearchOrderList(@Path("cleanerId") cleanerId: String, @Query("key") key: String): Observable<BaseModel<List<SearchOrderBean>>>

    /**
     * 获取管家收益
     */
    @GET("api/v1/managers/{managerId}/incomestatistics")
    fun getManagerIncomeStatistics(@Path("managerId") managerId: String, @Query("start") start: String, @Query("end") end: String): Observable<BaseModel<ManagerIncomeStatisticsBean>>

    /**
     * 保洁员提现
     */
    @POST("api/v1/cleaners/{cleanerId}/withdraw")
    fun withdrawDeposit(@Path("cleanerId") cleanerId: String, @Body body: RequestBody): Observable<BaseModel<String>>

    /**
     * 获取保洁员提现信息
     */
    @GET("api/v1/cleaners/{cleanerId}/withdrowinfo")
    fun getWithdrawDepositInfo(@Path("cleanerId") cleanerId: String): Observable<BaseModel<WithdrawDepositBean>>

    /**
     * 获取账单详情
     */
    @GET("api/v1/cleanerbills/detail/{id}")
    fun getWalletBillDetail(@Path("id") id: Int): Observable<BaseModel<BillDetailBean>>

    /**
     * 获取信息类目列表
     */
    @GET("api/v1/cleaners/{cleanerId}/messagecategory")
    fun getMessageList(
            @Path("cleanerId") cleanerId: String, @Query("orderBaseIndex") orderBaseIndex: Int, @Query("incomeBaseIndex") incomeBaseIndex: Int, @Query("fineBaseIndex") fineBaseIndex: Int, @Query("notifyBaseIndex") notifyBaseIndex: Int
    ): Observable<BaseModel<List<MessageBean>>>

    /**
     * 保洁员获取钱包账单
     */
    @GET("api/v1/cleanerbills/{cleanerId}")
    fun getBillList(@Path("cleanerId") cleanerId: String, @Query("lastId") lastId: Int): Observable<BaseModel<List<BillBean>>>

    /**
     * 管家获取钱包账单
     */
    @GET("api/v1/managerbills/{managerId}")
    fun getManagerBillList(@Path("managerId") cleanerId: String, @Query("lastId") lastId: Int): Observable<BaseModel<List<BillBean>>>

    /**
     * 获取某类消息列表
     */
    @GET("api/v1/cleaner/{cleanerId}/messsagelist")
    fun getChildMessageList(
            @Path("cleanerId") cleanerId: String, @Query("type") type: Int, @Query("index") index: Int, @Query("count") count: Int
    ): Observable<BaseModel<List<ChildMessageBean>>>


    /**
     * 保洁员删除账单
     */
    @GET("api/v1/cleanerbills/{billId}")
    fun deleteBill(@Path("billId") billId: Int, @Query("cleanerId") cleanerId: String): Observable<BaseModel<String>>

    /**
     * 获取保洁员日程
     */
    @GET("api/v2/cleaners/{cleanerId}/calendar")
    fun getScheduleList(@Path("cleanerId") cleanerId: String): Observable<BaseModel<List<ScheduleBean>>>

    /**
     * 保洁员获取评论
     */
    @GET("api/v1/cleaners/{cleanerId}/comment")
    fun getCommentList(@Path("cleanerId") cleanerId: String, @Query("lastId") lastId: Int): Observable<BaseModel<List<CommentBean>>>

    /**
     * 管家获取评论
     */
    @GET("api/v1/managers/{managerId}/comment")
    fun getManagerCommentList(@Path("managerId") managerId: String, @Query("lastId") lastId: Int): Observable<BaseModel<List<CommentBean>>>

    /**
     * 获取退款订单列表
     */
    @GET("api/v1/refundlist")
    fun getRefundOrderList(@Query("managerId") managerId: String, @Query("status") status: String, @Query("lastId") lastId: Int): Observable<BaseModel<List<RefundBean>>>

    /**
     * 保洁员上传图片
     */
    @Multipart
    @POST("api/v1/common/upload")
    fun uploadImage(@Part file: MultipartBody.Part): Observable<BaseModel<UploadImageBean>>

    /**
     * 保洁员上传多张图片
     */
    @Multipart
    @POST("api/v1/common/multiFileUpload")
    fun uploadImageList(@Part file: Array<MultipartBody.Part>): Observable<BaseModel<List<UploadImageBean>>>

    /**
     * 保洁员认证手机
     */
    @POST("api/v1/cleaners/{cleanerId}/verifysms")
    fun verifyPhone(@Path("cleanerId") cleanerId: String, @Body body: RequestBody): Observable<BaseModel<String>>

    /**
     * 保洁员提交反馈
     */
    @POST("api/v1/feedback/submit")
    fun submitFeedback(@Body body: RequestBody): Observable<BaseModel<String>>

    /**
     * 保洁员wechat绑定
     */
    @POST("api/v1/cleaners/{cleanerId}/WxBind")
    fun wxBind(@Path("cleanerId") userId: String, @Query("wxcode") wxcode: String): Observable<BaseModel<BindWXBean>>

    /**
     * 保洁员wechat解绑
     */
    @POST("api/v1/cleaners/{cleanerId}/WxUnBind")
    fun unBindWeChat(@Path("cleanerId") cleanerId: String): Observable<BaseModel<String>>

    /**
     * 获取保洁首页信息
     */
    @GET("api/v1/home")
    fun getHomeInfo(@Query("cleanerid") cleanerId: String): Observable<BaseModel<HomeBean>>


    /**
     * 获取我的模块信息
     */
    @GET("api/v1/cleaners/{cleanerId}/info")
    fun getServiceInfo(@Path("cleanerId") cleanerId: String): Observable<BaseModel<ServiceInfoBean>>

    /**
     * 获取管家首页数据
     */
    @GET("api/v1/managers/{managerId}/home")
    fun getMangerHomeInfo(@Path("managerId") managerId: String): Observable<BaseModel<ManagerHomeBean>>

    /**
     *  获取管家首页下面的列表
     */
    @GET("api/v1/managers/{managerId}/homeorderlist")
    fun getMangerHomeOrderList(@Path("managerId") managerId: String, @Query("type") type: String): Observable<BaseModel<List<ManagerOrderBean>>>

    /**
     * 获取保洁员相关信息（我的模块首页）
     */
    @GET("api/v1/cleaners/{cleanerId}/home")
    fun getMeInfo(@Path("cleanerId") cleanerId: String): Observable<BaseModel<MeBean>>


    /**
     *  获取保洁员排名
     */
    @GET("api/v1/managers/{managerId}/cleanerrank")
    fun getCleanerRankingList(@Path("managerId") managerId: String, @Query("type") type: String): Observable<BaseModel<List<CleanerRankingBean>>>

    /**
     * 获取保洁员的工单列表
     */
    @GET("api/v1/orders")
    fun getWorkOrderList(
            @Query("cleanerId") cleanerId: String, @Query("status") status: Int, @Query("waitService") waitService: Int, @Query("lati") lati: Double, @Query("longi") longi: Double, @Query(
                    "lastId"
            ) lastId: Long
    ): Observable<BaseModel<List<WorkOrderBean>>>

    /**
     * 查询管家钱包余额
     */
    @GET("api/v1/managers/{managerId}/wallet")
    fun getWalletInfo(@Path("managerId") managerId: String): Observable<BaseModel<Float>>

    /**
     * 抢单
     */
    @POST("api/v1/waitingtasks/{orderNo}/vie")
    fun grabOrder(@Path("orderNo") orderNo: String, @Body body: RequestBody): Observable<BaseModel<String>>

    /**
     * 获取当前登录用户（保洁员）的抢单信息
     */
    @GET("api/v1/waitingtasks")
    fun getGrabOrderList(@Query("cleanerId") cleanerId: String): Observable<BaseModel<List<GrabOrderBean>>>

    /**
     * 放弃抢单
     */
    @POST("api/v1/waitingtasks/{orderNo}/abandon")
    fun abandonGrabOrder(@Path("orderNo") orderNo: String, @Body body: RequestBody): Observable<BaseModel<String>>

    /**
     * 放弃订单
     */
    @POST("api/v1/orders/{orderNo}/abandon")
    fun abandonOrder(@Path("orderNo") orderNo: String, @Body body: RequestBody): Observable<BaseModel<String>>

    /**
     * 取消订单
     */
    @POST("api/v1/orders/{orderNo}/cancel")
    fun cancelOrder(@Path("orderNo") orderNo: String, @Body body: RequestBody): Observable<BaseModel<String>>


    /**
     * 保洁员到达目的地
     */
    @POST("api/v1/orders/{orderNo}/arrive")
    fun arriveOrder(@Path("orderNo") orderNo: String, @Body body: RequestBody): Observable<BaseModel<String>>

    /**
     * 转单
     */
    @POST("api/v1/orders/{orderNo}/transfer")
    fun transferOrder(@Path("orderNo") orderNo: String, @Body body: RequestBody): Observable<BaseModel<String>>

    /**
     * 管家修改常驻地址
     */
    @POST("api/v1/managers/{managerId}/updateresidentlocation")
    fun changeResidentAddress(@Path("managerId") managerId: String, @Body body: RequestBody): Observable<BaseModel<String>>

    /**
     * 保洁员完成服务项目
     */
    @POST("api/v1/orders/{orderNo}/complete")
    fun cleanConfirm(@Path("orderNo") orderNo: String): Observable<BaseModel<String>>

    /**
     * 保洁员出发
     */
    @POST("api/v1/orders/{orderNo}/startoff")
    fun startOffOrder(@Path("orderNo") orderNo: String, @Body body: RequestBody): Observable<BaseModel<String>>

    /**
     * 获取工单详情（保洁员）
     */
    @GET("api/v1/orders/{orderNo}")
    fun getOrderDetail(@Path("orderNo") orderNo: String, @Query("cleanerId") cleanerId: String): Observable<BaseModel<OrderDetailBean>>


    /**
     * 获取最新版本信息
     */
    @GET("api/v1.0/member/version")
    fun getVersionCode(): Observable<BaseModelV2<VersionBean>>


}
