// Stand-in for the real service: a small working replacement of the chat socket.
// socket.io 2.x (Engine.IO 3, as the app's socket.io-client-java 1.0.0 speaks) on the shared
// HTTPS server, reached as https://chat.streaming.example/socket.io/. One room per stream id.
'use strict';

const socketio = require('socket.io');
const S = require('./state');

module.exports = function attachChat(server, db) {
  const io = socketio(server, { path: '/socket.io', serveClient: false, cookie: false });
  const room = (streamId) => `stream:${streamId}`;

  function settingsOf(streamId) {
    if (!db.chatSettings[streamId]) db.chatSettings[streamId] = { chatRoleLimitMode: 0, chatDelayLimitMode: 0 };
    return db.chatSettings[streamId];
  }

  function contextOf(streamId) {
    const mc = S.mcByStream(db, streamId);
    const ch = mc && S.channelById(db, mc.channel_id);
    return { mc, ch };
  }

  // What the user may do in this stream's chat (server codes of the app's ChatCapability).
  function actionsOf(ch, user) {
    if (!ch || !user || ch.banned_users.includes(user.id) || user.restricted) return [];
    const role = S.chatRoleOf(db, ch, user.id);
    const acts = ['WRITE_TO_CHAT'];
    if (S.isFollower(ch, user.id) || role !== 'CHANNEL_USER') acts.push('WRITE_TO_FOLLOWERS_CHAT');
    if (S.activeSub(ch, user.id) || role !== 'CHANNEL_USER') acts.push('WRITE_TO_SUBSCRIPTION_CHAT');
    if (role === 'CHANNEL_MODERATOR' || role === 'CHANNEL_OWNER') acts.push('BAN_USER', 'DELETE_MESSAGE', 'WRITE_NO_DELAY');
    if (role === 'CHANNEL_OWNER') acts.push('ASSIGN_MODERATOR');
    return acts;
  }

  // Checks mode, slow mode and bans; returns a reason string when the user may not post now.
  function refusal(streamId, ch, user) {
    const acts = actionsOf(ch, user);
    if (!acts.includes('WRITE_TO_CHAT')) return 'not allowed to write';
    const s = settingsOf(streamId);
    if (s.chatRoleLimitMode === 1 && !acts.includes('WRITE_TO_FOLLOWERS_CHAT')) return 'followers only';
    if (s.chatRoleLimitMode === 2 && !acts.includes('WRITE_TO_SUBSCRIPTION_CHAT')) return 'subscribers only';
    const key = `${streamId}:${user.id}`;
    if (s.chatDelayLimitMode > 0 && !acts.includes('WRITE_NO_DELAY') && Date.now() - (db.chatSentAt.get(key) || 0) < s.chatDelayLimitMode * 1000) return 'slow mode';
    return null;
  }

  function post(socket, type, streamId, hash, extra) {
    const { user } = socket.chat;
    const { ch } = contextOf(streamId);
    const why = refusal(streamId, ch, user);
    if (why) { console.log(`chat: ${user ? user.login : 'guest'} refused in ${streamId}: ${why}`); return; }
    db.chatSentAt.set(`${streamId}:${user.id}`, Date.now());
    const item = { id: S.randomId(), type, stream_id: Number(streamId), user_id: user.id, hash: String(hash || ''), date_time: S.iso(), ...extra };
    db.messages.push(item);
    const h = S.historyItem(db, item);
    io.to(room(streamId)).emit(type === 'MESSAGE' ? 'message' : 'sticker', { id: h.id, date_time: h.date_time, ...h.info });
  }

  // The join's answer: the user's rights, sticker packs, the room's modes and the user's last message time.
  function joined(streamId, ch, user, excludeStickers) {
    const s = settingsOf(streamId);
    const mine = db.messages.filter((m) => user && m.user_id === user.id && m.stream_id === streamId).pop();
    return {
      actions: actionsOf(ch, user),
      user_sticker_packs: excludeStickers ? [] : db.stickerPacks.filter((p) => S.packAvailable(db, p, user)).map((p) => S.packDto(db, p, user)),
      chat_settings: { chatRoleLimitMode: s.chatRoleLimitMode, chatDelayLimitMode: s.chatDelayLimitMode },
      userMeta: { serverTime: S.iso(), ...(mine ? { lastMessageTime: mine.date_time } : {}) },
      other_roles: user ? S.otherRoles(ch, user.id) : [],
    };
  }

  io.on('connection', (socket) => {
    socket.chat = { user: null, streamId: null };

    socket.on('join', (data) => {
      data = data || {};
      const streamId = Number(data.streamId);
      if (!db.chatTokens.has(data.jwt)) { console.log('chat: join with unknown token'); return; }
      const { ch } = contextOf(streamId);
      if (!ch) { console.log(`chat: join to unknown stream ${streamId}`); return; }
      const user = S.userById(db, db.chatTokens.get(data.jwt)) || null;
      if (socket.chat.streamId != null) socket.leave(room(socket.chat.streamId));
      socket.chat = { user, streamId, excludeStickers: !!data.excludeStickers };
      socket.join(room(streamId));
      socket.emit('joined', joined(streamId, ch, user, data.excludeStickers));
    });

    socket.on('message', (data) => {
      if (!socket.chat.user || !data) return;
      const streamId = Number(data.streamId ?? socket.chat.streamId);
      if (streamId !== socket.chat.streamId || typeof data.message !== 'string' || !data.message.trim()) return;
      post(socket, 'MESSAGE', streamId, data.hash, { message: data.message.slice(0, 500) });
    });

    socket.on('sticker', (data) => {
      if (!socket.chat.user || !data) return;
      const streamId = Number(data.stream_id ?? socket.chat.streamId);
      if (streamId !== socket.chat.streamId) return;
      const pack = db.stickerPacks.find((p) => p.stickers.some((s) => s.id === Number(data.sticker_id)));
      if (!pack || !S.packAvailable(db, pack, socket.chat.user)) { console.log('chat: sticker not available'); return; }
      post(socket, 'STICKER', streamId, data.hash, { sticker_id: Number(data.sticker_id) });
    });
  });

  const toStream = (streamId, event, payload) => io.to(room(streamId)).emit(event, payload);
  return {
    settingsOf,
    toStream,
    toChannel(channelId, event, payload) {
      for (const mc of S.liveMcsOf(db, channelId)) toStream(mc.stream.id, event, payload);
    },
    // Answers the join again on the user's sockets in the channel's rooms, with the rights that they have now (after a follow).
    rejoin(channelId, userId) {
      const ch = S.channelById(db, channelId);
      for (const mc of S.liveMcsOf(db, channelId)) {
        const r = io.sockets.adapter.rooms[room(mc.stream.id)];
        if (r) for (const id of Object.keys(r.sockets)) {
          const s = io.sockets.connected[id];
          if (s && s.chat.user && s.chat.user.id === userId) s.emit('joined', joined(s.chat.streamId, ch, s.chat.user, s.chat.excludeStickers));
        }
      }
    },
    // user ids currently joined to the stream's room
    usersIn(streamId) {
      const r = io.sockets.adapter.rooms[room(streamId)];
      const out = new Set();
      if (r) for (const id of Object.keys(r.sockets)) {
        const s = io.sockets.connected[id];
        if (s && s.chat.user) out.add(s.chat.user.id);
      }
      return [...out];
    },
  };
};
