// Stand-in for the real service: a small working replacement of the channel endpoints
// (channel page, follow, moderation, links, custom blocks, stream settings, paid subscribers,
// XP praise, challenges, promos, sticker packs).
'use strict';

module.exports = (r, { db, S, fail, ok, need, chat }) => {
  // Loads :id (or :channel_id) into req.channel; 404 when unknown.
  function channel(req, res, next) {
    req.channel = S.channelById(db, req.params.id ?? req.params.channel_id);
    return req.channel ? next() : fail(res, 404, 'NOT_FOUND');
  }
  const owner = (req, res, next) => (req.channel.owner_id === req.user.id ? next() : fail(res, 403, 'FORBIDDEN'));
  const moderator = (req, res, next) => (req.channel.owner_id === req.user.id || req.channel.moderators.includes(req.user.id) ? next() : fail(res, 403, 'FORBIDDEN'));
  const dto = (req, ch = req.channel) => S.channelDto(db, ch, req.user);
  const readable = (req, res, ch) => (ch.banned ? fail(res, 403, 'CHANNEL_IS_BANNED', { ban_reason: ch.ban_reason || null }) : ok(res, dto(req, ch)));
  const remove = (list, v) => { const i = list.indexOf(v); if (i >= 0) list.splice(i, 1); return i >= 0; };

  r.get('/api/v2/channels/:id(\\d+)', channel, (req, res) => readable(req, res, req.channel));
  r.get('/api/channels/nicknames/:name', (req, res) => {
    const ch = db.channels.find((c) => c.name.toLowerCase() === req.params.name.toLowerCase());
    return ch ? readable(req, res, ch) : fail(res, 404, 'NOT_FOUND');
  });

  // Form (name, description, description flag) or JSON (channel_image).
  r.patch('/api/channels/:id(\\d+)', need, channel, owner, (req, res) => {
    const b = req.body || {};
    if (b.channel_name !== undefined) {
      const name = String(b.channel_name).trim();
      if (!name) return fail(res, 400, 'VALIDATION_ERROR');
      if (db.channels.some((c) => c !== req.channel && c.name.toLowerCase() === name.toLowerCase())) return fail(res, 400, 'VALIDATION_CHANNEL_ALREADY_EXISTS');
      req.channel.name = name;
    }
    if (b.channel_description !== undefined) req.channel.description = String(b.channel_description);
    if (b.channel_description_enabled !== undefined) req.channel.description_enabled = String(b.channel_description_enabled) === 'true';
    if (b.channel_image) req.channel.image = b.channel_image;
    ok(res, dto(req));
  });

  // --- followers -------------------------------------------------------------------------------

  r.get('/api/channels/:id(\\d+)/followers', channel, (req, res) => {
    const list = req.channel.followers.slice().reverse().map((id) => S.userById(db, id)).filter(Boolean);
    ok(res, S.page(list, req.query.offset, req.query.limit).map((u) => S.profileDto(db, u)));
  });
  r.put('/api/channels/:id(\\d+)/followers', need, channel, (req, res) => {
    const ch = req.channel;
    if (ch.owner_id === req.user.id) return fail(res, 400, 'CANNOT_FOLLOW_OWN_CHANNEL');
    if (!ch.followers.includes(req.user.id)) {
      ch.followers.push(req.user.id);
      if (!req.user.notify_channels.includes(ch.id)) req.user.notify_channels.push(ch.id); // a follow turns the live notifications on
      chat.toChannel(ch.id, 'event', { event_type: 'NEW_FOLLOWER', payload: { user_id: req.user.id, user_login: req.user.login, channel_id: ch.id } });
      chat.rejoin(ch.id, req.user.id); // the follower may now write where the chat is for followers
    }
    ok(res, dto(req));
  });
  r.delete('/api/channels/:id(\\d+)/followers', need, channel, (req, res) => {
    remove(req.channel.followers, req.user.id);
    remove(req.user.notify_channels, req.channel.id);
    ok(res, dto(req));
  });

  r.patch('/api/notifications/channel-subscribe', need, (req, res) => {
    const ch = S.channelById(db, req.body.channel_id);
    if (!ch) return fail(res, 404, 'NOT_FOUND');
    if (req.body.subscribe && !req.user.notify_channels.includes(ch.id)) req.user.notify_channels.push(ch.id);
    if (!req.body.subscribe) remove(req.user.notify_channels, ch.id);
    ok(res, dto(req, ch));
  });

  // --- moderation ------------------------------------------------------------------------------

  r.put('/api/channels/:id(\\d+)/moderators', need, channel, owner, (req, res) => {
    const user = S.userById(db, req.body.user_id);
    if (!user) return fail(res, 404, 'NOT_FOUND');
    if (!req.channel.moderators.includes(user.id) && user.id !== req.channel.owner_id) req.channel.moderators.push(user.id);
    ok(res, req.channel.moderators);
  });
  r.delete('/api/channels/:id(\\d+)/moderators/:user_id(\\d+)', need, channel, owner, (req, res) => {
    return remove(req.channel.moderators, Number(req.params.user_id)) ? ok(res, req.channel.moderators) : fail(res, 404, 'NOT_FOUND');
  });

  r.put('/api/channels/:id(\\d+)/banned-users', need, channel, moderator, (req, res) => {
    const user = S.userById(db, req.body.user_id);
    if (!user) return fail(res, 404, 'NOT_FOUND');
    if (user.id === req.channel.owner_id || (req.channel.moderators.includes(user.id) && req.user.id !== req.channel.owner_id)) return fail(res, 403, 'FORBIDDEN');
    if (!req.channel.banned_users.includes(user.id)) req.channel.banned_users.push(user.id);
    remove(req.channel.moderators, user.id);
    const ev = { id: S.randomId(), payload: { user_id: user.id, user_login: user.login } };
    const streams = new Set(S.liveMcsOf(db, req.channel.id).map((m) => m.stream.id));
    if (req.body.stream_id && S.mcByStream(db, req.body.stream_id)) streams.add(Number(req.body.stream_id));
    for (const s of streams) chat.toStream(s, 'user_ban', ev);
    ok(res, req.channel.banned_users);
  });
  r.delete('/api/channels/:id(\\d+)/banned-users/:user_id(\\d+)', need, channel, moderator, (req, res) => {
    return remove(req.channel.banned_users, Number(req.params.user_id)) ? ok(res, req.channel.banned_users) : fail(res, 404, 'NOT_FOUND');
  });

  // Platform team only (ids in team.json).
  r.put('/api/channels-banned', need, (req, res) => {
    if (!db.team.includes(req.user.id)) return fail(res, 403, 'FORBIDDEN');
    const ch = S.channelById(db, req.body.channel_id);
    if (!ch) return fail(res, 404, 'NOT_FOUND');
    ch.banned = true;
    ch.ban_reason = req.body.ban_reason || null;
    ok(res, { channel_id: ch.id, ban_reason: ch.ban_reason });
  });

  // --- links -----------------------------------------------------------------------------------

  const LINK_TYPES = [[/(^|\.)vk\.com$/, 'vk'], [/(^|\.)(youtube\.com|youtu\.be)$/, 'youtube'], [/(^|\.)discord\.(gg|com)$/, 'discord'],
    [/(^|\.)facebook\.com$/, 'facebook'], [/(^|\.)instagram\.com$/, 'instagram'], [/(^|\.)steamcommunity\.com$/, 'steam'], [/(^|\.)twitter\.com$/, 'twitter']];

  r.get('/api/channels/:id(\\d+)/links', channel, (req, res) => ok(res, req.channel.links.map(S.linkDto)));
  r.post('/api/channels/:id(\\d+)/links', need, channel, owner, (req, res) => {
    let url;
    try {
      const v = String(req.body.link_value || '').trim();
      url = new URL(/^https?:\/\//i.test(v) ? v : `https://${v}`);
      if (!/\.[a-z]{2,}$/i.test(url.hostname)) throw new Error('host');
    } catch (e) {
      return fail(res, 400, 'LINK_URL_INVALID');
    }
    if (req.channel.links.length >= db.config.max_channel_links) return fail(res, 400, 'LINK_COUNT_ERROR');
    const host = url.hostname.toLowerCase();
    const type = (LINK_TYPES.find(([re]) => re.test(host)) || [null, 'web'])[1];
    const link = { id: 1 + Math.max(0, ...db.channels.flatMap((c) => c.links.map((l) => l.id))), type, value: url.href };
    req.channel.links.push(link);
    ok(res, S.linkDto(link));
  });
  r.delete('/api/channels/:id(\\d+)/links/:link_id(\\d+)', need, channel, owner, (req, res) => {
    const link = S.byId(req.channel.links, req.params.link_id);
    if (!link) return fail(res, 404, 'NOT_FOUND');
    remove(req.channel.links, link);
    ok(res, true);
  });

  // --- custom blocks ---------------------------------------------------------------------------

  const BLOCK_FIELDS = ['title', 'block_type', 'image', 'link', 'text', 'sorting_number'];
  const blockDto = (b) => ({ id: b.id, title: b.title ?? null, block_type: b.block_type, image: b.image ?? null, link: b.link ?? null, text: b.text ?? null, sorting_number: b.sorting_number });
  const sorted = (ch) => ch.blocks.slice().sort((a, b) => a.sorting_number - b.sorting_number);

  r.get('/api/v2/channels/:id(\\d+)/custom_blocks', channel, (req, res) => ok(res, sorted(req.channel).map(blockDto)));
  r.post('/api/v2/channels/:id(\\d+)/custom_blocks', need, channel, owner, (req, res) => {
    const b = req.body || {};
    if (!['CUSTOM_BLOCK', 'SOCIAL_BLOCK'].includes(b.block_type)) return fail(res, 400, 'VALIDATION_ERROR');
    if (b.block_type === 'SOCIAL_BLOCK' && req.channel.blocks.some((x) => x.block_type === 'SOCIAL_BLOCK')) return fail(res, 400, 'SOCIAL_BLOCK_EXISTS');
    const block = { id: 1 + Math.max(0, ...db.channels.flatMap((c) => c.blocks.map((x) => x.id))) };
    for (const k of BLOCK_FIELDS) block[k] = b[k];
    if (block.sorting_number == null) block.sorting_number = 1 + Math.max(-1, ...req.channel.blocks.map((x) => x.sorting_number));
    req.channel.blocks.push(block);
    ok(res, blockDto(block));
  });
  r.patch('/api/v2/channels/:id(\\d+)/custom_blocks', need, channel, owner, (req, res) => {
    const block = S.byId(req.channel.blocks, req.body && req.body.id);
    if (!block) return fail(res, 404, 'NOT_FOUND');
    for (const k of BLOCK_FIELDS) if (req.body[k] !== undefined && k !== 'block_type') block[k] = req.body[k];
    ok(res, blockDto(block));
  });
  r.delete('/api/v2/channels/:channel_id(\\d+)/custom_blocks/:block_id(\\d+)', need, channel, owner, (req, res) => {
    const block = S.byId(req.channel.blocks, req.params.block_id);
    if (!block) return fail(res, 404, 'NOT_FOUND');
    remove(req.channel.blocks, block);
    ok(res, true);
  });

  // --- stream settings, paid subscribers -------------------------------------------------------

  r.get('/api/channels/:id(\\d+)/settings', need, channel, owner, (req, res) => ok(res, S.settingsList(db, req.channel.settings)));
  r.patch('/api/channels/:id(\\d+)/settings', need, channel, owner, (req, res) => ok(res, S.applySettings(db, req.channel.settings, req.body)));

  r.get('/api/channels/:channel_id(\\d+)/subscribers', need, channel, (req, res) => {
    const list = req.channel.subscribers.filter((s) => new Date(s.active_to) > new Date());
    ok(res, S.page(list, req.query.offset, req.query.limit).map((s) => S.subscriptionDto(db, req.channel, s)));
  });

  r.get('/api/shop/customers/:seller_id(\\d+)/products/active-subscriptions/benefits', (req, res) => {
    const ch = db.channels.find((c) => c.owner_id === Number(req.params.seller_id) && c.subscription_seller);
    ok(res, ch ? [S.productDto(S.subscriptionProduct(db, ch))] : []);
  });

  // --- praise with XP --------------------------------------------------------------------------

  function amazingState(user, ch) {
    const last = db.amazing.filter((a) => a.userId === user.id && a.channelId === ch.id).pop();
    const next = last ? last.at + db.config.amazing_cooldown_hours * 36e5 : null;
    const cost = db.config.amazing_xp_cost;
    const code = next && next > Date.now() ? 'RECENT_XP_TRANSFER_EXISTS' : user.xp_current < cost ? 'NOT_ENOUGH_XP' : null;
    return { code, dto: { allowed: !code, details: { next_xp_transfer_date: next && next > Date.now() ? S.iso(next) : null, xp_needed: Math.max(0, cost - user.xp_current), xp_cost: cost } } };
  }
  r.get('/api/channels/:id(\\d+)/xp-transfers/amazing-transfers/availability', need, channel, (req, res) => ok(res, amazingState(req.user, req.channel).dto));
  r.post('/api/channels/:id(\\d+)/xp-transfers/amazing-transfers', need, channel, (req, res) => {
    const st = amazingState(req.user, req.channel);
    if (st.code) return fail(res, 400, st.code, st.dto.details);
    const cost = db.config.amazing_xp_cost;
    req.user.xp_current -= cost;
    req.channel.xp_total = (req.channel.xp_total || 0) + cost;
    db.amazing.push({ userId: req.user.id, channelId: req.channel.id, at: Date.now() });
    db.xpTx.push({ user_id: req.user.id, created_at: S.iso(), type: 'XP_TRANSFER', value: -cost, meta: { xp_transfer_channel: req.channel.id, xp_transfer_channel_name: req.channel.name } });
    ok(res, amazingState(req.user, req.channel).dto);
  });

  // --- challenges ------------------------------------------------------------------------------
  // Phase moves: streamer accept (notAccepted -> accepted), decline (notAccepted ->
  // rejectedByStreamer), decision/accept (accepted -> completedByStreamer), decision/decline
  // (accepted -> failed); the author's accept (completedByStreamer -> completed) or decline
  // (completedByStreamer -> conflicted).

  r.get('/api/challenges/:channel_id(\\d+)', channel, (req, res) => {
    ok(res, db.challenges.filter((c) => c.channel_id === req.channel.id).map((c) => S.challengeDto(db, c, req.user)));
  });
  const MOVES = {
    'streamer/accept': ['notAccepted', 'accepted'], 'streamer/decline': ['notAccepted', 'rejectedByStreamer'],
    'streamer/decision/accept': ['accepted', 'completedByStreamer'], 'streamer/decision/decline': ['accepted', 'failed'],
    'user/accept': ['completedByStreamer', 'completed'], 'user/decline': ['completedByStreamer', 'conflicted'],
  };
  for (const [move, [from, to]] of Object.entries(MOVES)) {
    const [role, ...action] = move.split('/');
    r.patch(`/api/${role}/challenge/:challenge_id/${action.join('/')}`, need, (req, res) => {
      const c = S.byId(db.challenges, req.params.challenge_id);
      if (!c) return fail(res, 404, 'NOT_FOUND');
      const ch = S.channelById(db, c.channel_id);
      if (role === 'streamer' ? ch.owner_id !== req.user.id : c.author_id !== req.user.id) return fail(res, 403, 'FORBIDDEN');
      if (c.phase !== from) return fail(res, 400, 'CHALLENGE_WRONG_PHASE');
      c.phase = to;
      c.next_phase_date = to === 'accepted' || to === 'completedByStreamer' ? S.time('now+24h') : null;
      const out = S.challengeDto(db, c, req.user);
      chat.toChannel(ch.id, 'challenge_live', out);
      ok(res, out);
    });
  }

  // --- promos, sticker packs -------------------------------------------------------------------

  r.get('/api/services/channel-promos', (req, res) => {
    ok(res, db.promos.map((p) => ({ p, ch: S.channelById(db, p.channel_id) })).filter((x) => x.ch && !x.ch.banned)
      .map(({ p, ch }) => ({ service_id: p.service_id, service_uid: p.service_uid, details: dto(req, ch) })));
  });
  r.post('/api/services/transitions/channel-promos', (req, res) => {
    const p = db.promos.find((x) => x.service_id === Number(req.body.service_id) && x.service_uid === req.body.service_uid);
    if (!p) return fail(res, 404, 'NOT_FOUND');
    p.transitions = (p.transitions || 0) + 1;
    ok(res, { service_id: p.service_id, transitions: p.transitions });
  });

  r.get('/api/sticker-service/stickerpacks/:id(\\d+)', (req, res) => {
    const p = S.byId(db.stickerPacks, req.params.id);
    return p ? ok(res, S.packDto(db, p, req.user)) : fail(res, 404, 'NOT_FOUND');
  });
  r.get('/api/chat/streamers/:id(\\d+)/stickerpack', (req, res) => {
    const list = db.stickerPacks.filter((p) => p.owner_id === Number(req.params.id));
    ok(res, S.page(list, req.query.offset, req.query.limit).map((p) => S.packDto(db, p, req.user)));
  });
};
