// Stand-in for the real service: a small working replacement of gifts (bought with coins or
// XP, announced in the stream's chat room as giftsV1), the global notice and push registration.
'use strict';

module.exports = (r, { db, S, fail, ok, need, chat }) => {
  const balance = (user, currency) => (currency === 'XP' ? user.xp_current : user.coins);

  function giftDto(g, user, ch) {
    const ready = user ? db.giftCooldowns.get(`${user.id}:${g.code}`) || 0 : 0;
    const left = user ? balance(user, g.currency) : null;
    return {
      gift_code: g.code, gift_cooldown: g.cooldown_seconds || 0, gift_cooldown_ready_at: ready > Date.now() ? ready : 0,
      gift_price_id: g.price_id, gift_price: g.price, gift_price_with_markup: g.price, price_markup_ttl: null,
      gift_currency: g.currency, max_available_amount: user ? Math.min(g.max_amount, Math.floor(left / g.price)) : 0,
      gift_images: { gift_button_v2_img: `${S.IMG_HOST}/gifts/${g.code}.png` }, wallet_currency_left: left,
      disabled: !!g.disabled || !!(user && ch && ch.owner_id === user.id),
    };
  }

  r.get('/api/v2/gifts', (req, res) => {
    const mc = S.byId(db.mcs, req.query.media_container_id);
    if (!mc) return fail(res, 404, 'NOT_FOUND');
    ok(res, db.gifts.map((g) => giftDto(g, req.user, S.channelById(db, mc.channel_id))));
  });

  r.post('/api/v2/gifts', need, (req, res) => {
    const b = req.body;
    const g = db.gifts.find((x) => x.code === b.gift_code);
    const mc = S.mcByStream(db, b.stream_id);
    if (!g || !mc) return fail(res, 404, 'NOT_FOUND');
    const ch = S.channelById(db, mc.channel_id);
    const amount = Number(b.amount);
    if (Number(b.price_id) !== g.price_id) return fail(res, 400, 'GIFT_PRICE_CHANGED');
    if (g.disabled || ch.owner_id === req.user.id || !(amount >= 1 && amount <= g.max_amount)) return fail(res, 400, 'GIFT_NOT_AVAILABLE');
    const key = `${req.user.id}:${g.code}`;
    if ((db.giftCooldowns.get(key) || 0) > Date.now()) return fail(res, 400, 'GIFT_COOLDOWN');
    const cost = g.price * amount;
    if (balance(req.user, g.currency) < cost) return fail(res, 400, 'NOT_ENOUGH_MONEY');
    if (g.currency === 'XP') req.user.xp_current -= cost;
    else {
      req.user.coins -= cost;
      db.coinTx.push({ user_id: req.user.id, stream_id: mc.stream.id, date_time: S.iso(), activity_code: 'STREAM_ACTIVITY', value: -cost, additional_info: { gift_purchases: -cost } });
    }
    if (g.cooldown_seconds) db.giftCooldowns.set(key, Date.now() + g.cooldown_seconds * 1000);
    ch.xp_total = (ch.xp_total || 0) + g.xp * amount;
    db.giftXp.push({ user_id: req.user.id, at: S.iso(), xp: g.xp * amount, description: `${g.name} x${amount} to ${ch.name}` });
    chat.toStream(mc.stream.id, 'giftsV1', {
      gift_code: g.code, amount, customer_id: req.user.id, customer_name: req.user.login,
      gift_animation: `${S.IMG_HOST}/gifts/${g.code}-animation.gif`, gift_graid: g.grade, send_at: S.iso(),
    });
    ok(res, giftDto(g, req.user, ch));
  });

  r.get('/api/notifications/global-notification-message', (req, res) => {
    const n = db.notice;
    const on = n && n.text && new Date(S.time(n.from)) <= new Date() && new Date() < new Date(S.time(n.to));
    ok(res, on ? n.text : null);
  });

  r.post('/api/v2/mobile-push-service/tokens', (req, res) => {
    if (!req.body.device_token) return fail(res, 400, 'VALIDATION_ERROR');
    db.pushTokens.set(req.body.device_token, { user_id: req.user ? req.user.id : null, active: String(req.body.is_active) === 'true' });
    ok(res, { device_token: req.body.device_token, is_active: String(req.body.is_active) === 'true' });
  });

  r.post('/api/notifications/push-open-event', (req, res) => {
    if (!req.body.payload) return fail(res, 400, 'VALIDATION_ERROR');
    db.events.push({ id: db.events.length + 1, kind: 'push-open', user_id: req.user ? req.user.id : null, at: S.iso(), body: req.body });
    ok(res, true);
  });
};
