// Stand-in for the real service: a small working replacement of the chat REST endpoints
// (history, participants, chat mode and slow mode, message deletion, pinned events). Changes are
// pushed to the stream's socket room (settings_update, messageDeleted).
'use strict';

module.exports = (r, { db, S, fail, ok, need, chat }) => {
  // Loads :id / :streamId (a stream id) into req.mc and req.channel.
  function stream(req, res, next) {
    req.mc = S.mcByStream(db, req.params.id ?? req.params.streamId ?? req.params.stream_id);
    if (!req.mc) return fail(res, 404, 'NOT_FOUND');
    req.channel = S.channelById(db, req.mc.channel_id);
    next();
  }
  const moderator = (req, res, next) => (req.channel.owner_id === req.user.id || req.channel.moderators.includes(req.user.id) ? next() : fail(res, 403, 'FORBIDDEN'));

  // Newest first; date_start keeps only items from that time on (the app's gap loading).
  r.get('/api/chat/streams/:id(\\d+)/messages', stream, (req, res) => {
    const from = req.query.date_start ? new Date(req.query.date_start) : null;
    const list = db.messages
      .filter((m) => m.stream_id === req.mc.stream.id && (!from || isNaN(from) || new Date(m.date_time) >= from))
      .sort((a, b) => b.date_time.localeCompare(a.date_time));
    ok(res, S.page(list, req.query.offset, req.query.limit).map((m) => S.historyItem(db, m)));
  });

  // participant_type: CHANNEL_OWNER, CHANNEL_MODERATOR, CHANNEL_BANNED or CHANNEL_USER (users in
  // the room now or who wrote in this stream, without the other groups).
  r.get('/api/chat/streams/:id(\\d+)/participants', stream, (req, res) => {
    const ch = req.channel;
    let ids;
    switch (req.query.participant_type) {
      case 'CHANNEL_OWNER': ids = [ch.owner_id]; break;
      case 'CHANNEL_MODERATOR': ids = ch.moderators; break;
      case 'CHANNEL_BANNED': ids = ch.banned_users; break;
      default: {
        const writers = db.messages.filter((m) => m.stream_id === req.mc.stream.id).map((m) => m.user_id);
        ids = [...new Set([...chat.usersIn(req.mc.stream.id), ...writers])]
          .filter((id) => id !== ch.owner_id && !ch.moderators.includes(id) && !ch.banned_users.includes(id));
      }
    }
    const users = S.page(ids.map((id) => S.userById(db, id)).filter(Boolean), req.query.offset, req.query.limit);
    ok(res, users.map((u) => ({ user_id: u.id, user_login: u.login, user_channel_role: S.chatRoleOf(db, ch, u.id), user_avatar: S.profileDto(db, u).profile_image })));
  });

  // Body is {chatRoleLimitMode: "0".."2"} or {chatDelayLimitMode: "<seconds>"}.
  r.post('/api/chat/streams/:streamId(\\d+)/settings', need, stream, moderator, (req, res) => {
    const s = chat.settingsOf(req.mc.stream.id);
    const b = req.body || {};
    if (b.chatRoleLimitMode !== undefined) {
      const mode = Number(b.chatRoleLimitMode);
      if (![0, 1, 2].includes(mode)) return fail(res, 400, 'VALIDATION_ERROR');
      s.chatRoleLimitMode = mode;
    }
    if (b.chatDelayLimitMode !== undefined) {
      const delay = Number(b.chatDelayLimitMode);
      if (!(delay >= 0)) return fail(res, 400, 'VALIDATION_ERROR');
      s.chatDelayLimitMode = delay;
    }
    chat.toStream(req.mc.stream.id, 'settings_update', { chatRoleLimitMode: s.chatRoleLimitMode, chatDelayLimitMode: s.chatDelayLimitMode });
    ok(res, s);
  });

  // Body is {ids, messages_owner_id}; empty ids delete all of the owner's messages in the stream.
  r.post('/api/chat/streams/:streamId(\\d+)/delete-messages', need, stream, moderator, (req, res) => {
    const ids = ((req.body && req.body.ids) || []).map(String);
    const owner = Number(req.body && req.body.messages_owner_id);
    const gone = db.messages.filter((m) => m.stream_id === req.mc.stream.id && (ids.length ? ids.includes(m.id) : !!owner) && (!owner || m.user_id === owner));
    db.messages = db.messages.filter((m) => !gone.includes(m));
    chat.toStream(req.mc.stream.id, 'messageDeleted', { userId: owner || (gone[0] ? gone[0].user_id : 0), ids: gone.map((m) => m.id) });
    ok(res, gone.map((m) => m.id));
  });

  // Pins: the channel's running challenges and unexpired donations, as history items.
  r.get('/api/chat/streams/:stream_id(\\d+)/events', stream, (req, res) => {
    const challenges = db.challenges.filter((c) => c.channel_id === req.channel.id && ['notAccepted', 'fundraising', 'accepted', 'completedByStreamer'].includes(c.phase))
      .map((c) => ({ id: `challenge-${c.id}`, type: 'CHALLENGELIVE', date_time: S.iso(), info: S.challengeDto(db, c, req.user) }));
    const donations = db.donations.filter((d) => d.channel_id === req.channel.id && new Date(d.date_end) > new Date())
      .map((d) => ({ id: `donation-${d.id}`, type: 'YADONAT', date_time: S.iso(), info: S.donationDto(d) }));
    ok(res, [...donations, ...challenges]);
  });
};
