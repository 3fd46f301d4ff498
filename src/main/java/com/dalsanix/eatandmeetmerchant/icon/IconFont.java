package com.dalsanix.eatandmeetmerchant.icon;

import com.joanzapata.iconify.Icon;

/**
 * Glyphs of the eam_icon font; each constant maps an Iconify key to a code point in the
 * private-use area.
 */
public enum IconFont implements Icon {

    /**
     * Prefix p marks the selected state, n the unselected state, s a single-state glyph.
     */
    eam_p_find('\ue900'), // 发现元素(选中)
    eam_n_find('\ue901'), // 发现元素(未选中)
    eam_p_sofa('\ue902'),// 首页元素(选中)
    eam_n_sofa('\ue903'),// 首页元素(未选中)
    eam_p_dinner('\ue904'),// 首页元素(选中)
    eam_n_dinner('\ue905'),// 首页元素(未选中)
    eam_p_me('\ue906'),// 个人中心元素(选中)
    eam_n_me('\ue907'),// 个人中心元素(未选中)
    eam_n_previous('\ue908'),// 左箭头
    eam_n_next('\ue909'),// 右边头
    eam_n_down('\ue90a'),// 下箭头
    eam_p_up('\ue90b'),// 上箭头
    eam_p_praise('\ue90c'),// 点赞
    eam_n_praise('\ue90d'),// 点赞
    eam_p_love('\ue90e'),// 收藏
    eam_n_love('\ue90f'),// 收藏
    eam_s_close('\ue910'),// 关闭X
    eam_s_location('\ue911'),// 定位
    eam_s_call('\ue912'),// 打电话
    eam_n_time('\ue913'),// 营业时间
    eam_s_famous_review('\ue914'),// 名厨评论

    eam_s_yes_circle('\ue915'),// 正确提示 圈
    eam_s_custom_made('\ue916'),// 定制
    eam_s_yes_nocricle('\ue917'),// 正确提示 非圈
    eam_s_shop_cart('\ue918'),// 购物车
    eam_s_delete('\ue919'),// 删除
    eam_s_play_video('\ue91a'),// 播放视频
    eam_s_eat_char('\ue91c'),
    eam_s_phone('\ue91d'),
    eam_s_lock('\ue91e'),// 锁头
    eam_s_protect('\ue91f'),
    eam_s_yes_circle3('\ue922'),// 正确提示 圈3

    eam_p_time('\ue923'),// 到店 时间icon
    eam_s_ali_pay('\ue924'),// 支付宝
    eam_s_wechat_pay('\ue925'),// 微信
    eam_s_bank_pay('\ue926'),// 银行卡
    eam_s_love_circle('\ue927'),//收藏
    eam_s_money('\ue928'),// 定金
    eam_p_radio_btn('\ue929'),//选中单选
    eam_n_radio_btn('\ue92a'),// 未选中单选

    eam_s_edit('\ue92b'),// 编辑笔
    eam_s_warning('\ue92c'),// 警示 ！

    eam_s_search('\ue92d'),// 查找
    eam_s_eye('\ue92e'),//  眼睛  （密码可见与不可见）
    eam_n_box('\ue92f'),//  选择框（空时）
    eam_p_box('\ue930'),//  选择框 (选中时)
    eam_s_calender('\ue931'),// 日历
    eam_s_persons('\ue932'),// 排队人数
    eam_s_location2('\ue933'),// 排队 距离
    eam_s_star('\ue934'),// 星星
    eam_s_password('\ue935'),// 新旧密码
    eam_s_people2('\ue936'),// 签到 人
    eam_s_people3('\ue937'),// 人
    eam_s_and('\ue938'),//  &
    eam_s_smile_face('\ue939'),// 笑脸
    eam_s_keyboard('\ue93a'),// 键盘输入
    eam_s_camera('\ue93b'),// 相机
    eam_s_picture1('\ue93c'),// 图片 图片1
    eam_s_red_packet1('\ue93d'),// 红包 图片1
    eam_s_one_person('\ue93e'),// 一个人
    eam_s_one_person2('\ue93f'),// 一个人2
    eam_s_woman('\ue940'),// 女人
    eam_s_man('\ue941'),// 男人
    eam_s_skirt('\ue942'),// 裙子
    eam_s_head('\ue943'),// 个人头像
    eam_s_shirt('\ue944'),// 衬衣
    eam_p_ok('\ue945'),// 正确实心圈
    eam_n_ok('\ue946'),// 空圈
    eam_s_red_packet2('\ue947'),// 红包2  随机红包
    eam_s_picture2('\ue948'),// 图片2
    eam_s_plus('\ue949'),// + 加号
    eam_s_one_person3('\ue94a'),// 一个人3
    eam_s_talk('\ue94b'),
    eam_s_fork('\ue94c'),// 餐叉
    eam_s_one_person4('\ue94d'),
    eam_s_location_marker('\ue94e'),// 定位 图标
    eam_s_female_maker('\ue94f'),// 定位 女
    eam_s_male_maker('\ue950'),// 定位 男
    eam_s_people4('\ue951'),
    eam_s_people5('\ue952'),// 人
    eam_s_close2('\ue953'),// X

    eam_s_grade1('\ue954'),// 评价菜品 一级
    eam_s_grade2('\ue955'),
    eam_s_grade3('\ue956'),
    eam_s_grade4('\ue957'),

    eam_s_microphone('\ue958'),// 麦克风
    eam_s_bell('\ue959'),   // 铃铛
    eam_p_eye('\ue95a'), // 眼睛
    /**
     * This constant's key comes out as getEam-s-location3, so markup must use that spelling.
     */
    getEam_s_location3('\ue95b'), // 定位3
    eam_s_dot('\ue95c'), // 圆点
    eam_s_warning2('\ue95d'), // 警示2
    eam_s_ticket('\ue95e'), // 票
    eam_s_money_maker('\ue95f'), // 定金折扣
    eam_s_gift('\ue960'), // 优惠礼品
    eam_s_safe('\ue961'), // 安全保障
    eam_s_sofa2('\ue962'),  // 沙发2
    eam_s_star2('\ue963'),  // 星星2
    eam_s_girl('\ue964'),  // 女孩
    eam_s_msg('\ue965'),  // 消息
    eam_s_text('\ue966'),  // 短信
    eam_s_note('\ue967'),  // 笔记本
    eam_s_v_maker('\ue968'),  // 验证标志
    eam_s_bubble('\ue969'),  // 气泡
    eam_s_add_person('\ue96a'), // 添加人员
    eam_s_code('\ue96b'),
    eam_s_star3('\ue96c'), // 星星
    eam_s_gear('\ue96d'), // 齿轮
    eam_s_add_square('\ue96e'), // 添加正方形
    eam_s_ok_square('\ue96f'), // 确定正方形
    eam_s_money_bag('\ue970'), // 钱袋
    eam_s_glass('\ue971'), // 酒杯
    eam_s_love2('\ue972'), // 爱心2
    eam_s_love3('\ue973'), // 爱心3
    eam_s_close_circle('\ue974'), // X圈

    eam_p_homepage('\ue97c'), // 首页(选中)
    eam_n_homepage('\ue97b'), // 首页(未选中)

    eam_p_orderpage('\ue97d'), // 订单(选中)
    eam_n_orderpage('\ue97e'), // 订单(非选中)

    /**
     * These share code points with eam_p_me and eam_n_me, so both names draw the same glyphs.
     */
    eam_p_mypage('\ue906'), // 我(选中)
    eam_n_mypage('\ue907'), // 我(非选中)

    eam_s_consumer_code('\ue97a'), // 消费码icon

    eam_s_histroy_code('\ue979'), // 验证历史icon

    eam_s_scan_code('\ue980'),

    eam_s_message('\ue965'), // 消息icon

    eam_s_histroy_icon('\ue975'), // 历史
    eam_s_user_tie('\ue976'), // 打领带用户
    eam_s_quotes_left('\ue977'), // 引号

    eam_s_merchant_icon('\ue9a1'),
    eam_s_shop_icon('\ue981');


    char character;

    /**
     * Each constant stores its code point once; character() returns it unchanged.
     */
    IconFont(char ch) {
        character = ch;
    }

    @Override
    public String key() {
        // Iconify looks icons up by key, so eam_s_call becomes eam-s-call and markup must use the
        // hyphenated form.
        return name().replace('_', '-');
    }

    @Override
    public char character() {
        return character;
    }
}
