// Stand-in for the real service: a small working replacement of the profile endpoints
// (current user, other profiles, follows, paid subscriptions, settings, XP, coins, broadcast).
'use strict';

module.exports = (r, { db, S, fail, ok, need }) => {
  const settingsList = (map) => S.settingsList(db, map);
  const applySettings = (map, body) => S.applySettings(db, map, body);

  r.get('/api/v2/profiles/current', need, (req, res) => ok(res, S.userDto(db, req.user)));

  r.get('/api/v2/profiles/:id(\\d+)', (req, res) => {
    const user = S.userById(db, req.params.id);
    if (!user) return fail(res, 404, 'NOT_FOUND');
    ok(res, { user_profile: S.profileDto(db, user), user_xp: S.xpDto(db, user), user_role: user.role });
  });

  const followed = (user) => db.channels.filter((c) => c.followers.includes(user.id) && !c.banned);
  r.get('/api/profiles/current/followed-channels', need, (req, res) => {
    ok(res, S.page(followed(req.user), req.query.offset, req.query.limit).map((c) => S.channelDto(db, c, req.user)));
  });
  r.get('/api/profiles/:id(\\d+)/followed-channels', (req, res) => {
    const user = S.userById(db, req.params.id);
    if (!user) return fail(res, 404, 'NOT_FOUND');
    ok(res, S.page(followed(user), req.query.offset, req.query.limit).map((c) => S.channelDto(db, c, req.user)));
  });

  r.get('/api/profiles/current/subscriptions', need, (req, res) => {
    const subs = [];
    for (const ch of db.channels) {
      const s = ch.subscribers.find((x) => x.user_id === req.user.id);
      if (s && (req.query.status !== 'active' || new Date(s.active_to) > new Date())) subs.push(S.subscriptionDto(db, ch, s));
    }
    ok(res, S.page(subs, req.query.offset, req.query.limit));
  });

  r.get('/api/profiles/current/channels', need, (req, res) => {
    const own = db.channels.filter((c) => c.owner_id === req.user.id);
    ok(res, S.page(own, req.query.offset, req.query.limit).map((c) => S.channelDto(db, c, req.user)));
  });

  // The app reads and writes the stream's name and game among the profile settings; they are kept
  // in the channel's settings, where the stream takes them from.
  const isStream = (k) => k === 'STREAM_NAME' || k === 'STREAM_GAME';
  const streamSettings = (user) => ((S.channelOf(db, user) || {}).settings || {});
  const profileSettings = (user) => ({ ...ownSettings(user), ...Object.fromEntries(Object.entries(streamSettings(user)).filter(([k]) => isStream(k))) });
  const ownSettings = (user) => Object.fromEntries(Object.entries(user.settings).filter(([k]) => !isStream(k)));
  r.get('/api/profiles/current/settings', need, (req, res) => ok(res, settingsList(profileSettings(req.user))));
  r.patch('/api/profiles/current/settings', need, (req, res) => {
    const list = (req.body && req.body.new_settings) || [];
    applySettings(streamSettings(req.user), { new_settings: list.filter((s) => s && isStream(s.setting_key)) });
    applySettings(req.user.settings, { new_settings: list.filter((s) => s && !isStream(s.setting_key)) });
    ok(res, settingsList(profileSettings(req.user)));
  });

  r.get('/api/profiles/current/xp', need, (req, res) => ok(res, S.xpDto(db, req.user)));

  r.get('/api/profiles/current/xp-transactions', need, (req, res) => {
    const list = db.xpTx.filter((t) => t.user_id === req.user.id).sort((a, b) => b.created_at.localeCompare(a.created_at));
    ok(res, S.page(list, req.query.offset, req.query.limit).map((t) => ({
      created_at: t.created_at, xp_change_type: t.type, xp_change_value: t.value, xp_change_meta: t.meta,
    })));
  });

  r.get('/api/profiles/current/xp-transfers', need, (req, res) => {
    const list = db.giftXp.filter((t) => t.user_id === req.user.id && (req.query.type || 'GIFTS') === 'GIFTS').reverse();
    ok(res, S.page(list, req.query.offset, req.query.limit).map((t) => ({
      event_time: t.at, xp_change_value: String(t.xp), item_description: t.description,
    })));
  });

  r.get('/api/v2/currency-operations/COIN', need, (req, res) => {
    const list = db.coinTx.filter((t) => t.user_id === req.user.id).sort((a, b) => b.date_time.localeCompare(a.date_time));
    ok(res, S.page(list, req.query.offset, req.query.limit).map((t) => ({
      stream_id: t.stream_id == null ? null : String(t.stream_id), date_time: t.date_time, activity_code: t.activity_code,
      value: t.value, additional_info: t.additional_info || null,
    })));
  });

  // --- broadcast -------------------------------------------------------------------------------
  // The push URL names a stream key; the next read of the current media container starts a live
  // container from the channel's stream settings (the RTMP side is a device stand-in in the app).

  r.get('/api/auth/users/current/stream-push-url', need, (req, res) => {
    const key = `live_${req.user.id}_${S.randomId().slice(0, 8)}`;
    db.pushUrls.set(req.user.id, { key, at: Date.now() });
    const server = 'rtmp://push.rtmp.example/live';
    ok(res, { full_url: `${server}/${key}`, parameters: [{ name: 'server', code: server }, { name: 'key', code: key }] });
  });

  r.get('/api/v2/profiles/media-containers/current', need, (req, res) => {
    const ch = S.channelOf(db, req.user);
    if (!ch) return fail(res, 404, 'NOT_FOUND');
    let mc = S.liveMcsOf(db, ch.id)[0];
    const push = db.pushUrls.get(req.user.id);
    if (!mc && push && Date.now() - push.at < 3600e3) {
      const id = db.nextId(db.mcs);
      const streamId = 1 + Math.max(0, ...db.mcs.map((m) => m.stream.id));
      mc = {
        id, name: ch.settings.STREAM_NAME || `${ch.name} live`, description: null, status: 'RUNNING', mature: false,
        user_id: req.user.id, channel_id: ch.id, game_id: ch.settings.STREAM_GAME ?? null, tag_ids: [], created_at: S.iso(),
        stream: { id: streamId, viewers: 0, total: 0, duration: 0, resolution: '1280x720', fps: 30 },
      };
      db.mcs.push(mc);
    }
    if (!mc) return fail(res, 404, 'NOT_FOUND');
    ok(res, S.mcDto(db, mc, req.user));
  });
};
