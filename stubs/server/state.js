// Stand-in for the real service: a small working replacement used by the app's tests.
// In-memory state, seeded once from seed.json, plus the builders that turn it into the JSON
// shapes the app's DTOs read. Every route reads and changes this state; nothing is canned.
'use strict';

const fs = require('fs');
const path = require('path');
const crypto = require('crypto');

const API_HOST = 'https://streaming.example';
const IMG_HOST = 'https://static.streaming.example/images';

// "now-30m", "now+7d" or an ISO string -> ISO string (times in the seed stay fresh).
function time(v) {
  if (v == null) return null;
  const m = /^now(?:([+-]\d+)([smhd]))?$/.exec(String(v));
  if (!m) return new Date(v).toISOString();
  const unit = { s: 1e3, m: 6e4, h: 36e5, d: 864e5 }[m[2] || 's'];
  return new Date(Date.now() + (m[1] ? Number(m[1]) * unit : 0)).toISOString();
}
const iso = (d = new Date()) => new Date(d).toISOString();
const img = (key) => ({ large: `${IMG_HOST}/${key}/large.png`, medium: `${IMG_HOST}/${key}/medium.png`, small: `${IMG_HOST}/${key}/small.png` });
const page = (arr, offset, limit) => {
  const o = Math.max(0, Number(offset) || 0);
  const l = limit == null || limit === '' ? arr.length : Math.max(0, Number(limit) || 0);
  return arr.slice(o, o + l);
};
const ids = (v) => (v == null ? [] : [].concat(v).flatMap((x) => String(x).split(',')).filter(Boolean).map(Number));
const randomId = () => crypto.randomBytes(12).toString('hex');

function load(seedPath) {
  const seed = JSON.parse(fs.readFileSync(seedPath, 'utf8'));
  const db = {
    config: seed.config,
    users: seed.users.map((u) => ({ notify_channels: [], settings: {}, ...u })),
    team: seed.team,
    channels: seed.channels.map((c) => ({ followers: [], moderators: [], banned_users: [], subscribers: [], links: [], blocks: [], settings: {}, ...c, created_at: time(c.created_at) })),
    games: seed.games,
    tags: seed.tags,
    mcs: seed.media_containers.map((m) => ({ ...m, created_at: time(m.created_at) })),
    clips: seed.clips.map((c) => ({ ...c, created_at: time(c.created_at) })),
    gifts: seed.gifts,
    products: seed.products,
    leagues: seed.leagues.map((l) => ({
      ...l,
      active_from: time(l.active_from), active_to: time(l.active_to),
      registration_from: time(l.registration_from), registration_to: time(l.registration_to),
      stages: l.stages.map((s) => ({ ...s, start: time(s.start), end: time(s.end) })),
      participants: l.participants.map((p) => ({
        ...p,
        meta: { ...p.meta, days_with_2_h_streams: (p.meta.days_with_2_h_streams || []).map(time) },
        modifiers: (p.modifiers || []).map((m) => ({ ...m, expires_at: time(m.expires_at) })),
      })),
    })),
    stickerPacks: seed.sticker_packs,
    messages: seed.chat_history.map((m) => ({ ...m, date_time: time(m.date_time) })),
    chatSettings: {}, // stream id -> { chatRoleLimitMode, chatDelayLimitMode }
    remoteConfig: {}, // Remote Config key -> value (POST /__stub/remote-config); unset keys keep the app's defaults
    challenges: seed.challenges.map((c) => ({ ...c, next_phase_date: time(c.next_phase_date) })),
    donations: seed.donations.map((d) => ({ ...d, date_end: time(d.date_end) })),
    banners: seed.banners,
    promos: seed.promos,
    notice: seed.global_notice,
    social: seed.social_accounts.map((s) => ({ ...s })),
    activation: { ...seed.activation_hashes },
    recovery: Object.fromEntries(Object.entries(seed.recovery_hashes).map(([h, id]) => [h, { userId: id, exp: Date.now() + 864e5 }])),
    xpTx: seed.xp_transactions.map((t) => ({ ...t, created_at: time(t.created_at) })),
    coinTx: seed.coin_transactions.map((t) => ({ ...t, date_time: time(t.date_time) })),
    giftXp: [],
    amazing: [], // { userId, channelId, at }
    uploads: new Map(), // image path -> Buffer
    events: [],
    pushTokens: new Map(),
    devices: new Map(), // wudid -> network-type of its last call
    pushUrls: new Map(), // user id -> { key, at }
    access: new Map(), // token -> { userId, exp, scope }
    refresh: new Map(), // token -> userId
    chatTokens: new Map(), // token -> userId | null
    captcha: new Set(), // captcha-passed tokens
    socialStates: new Map(), // state -> { type, code? }
    restoreAsked: new Map(), // user id -> ms
    giftCooldowns: new Map(), // `${userId}:${code}` -> ready at (ms)
    chatSentAt: new Map(), // `${streamId}:${userId}` -> ms of the last message (slow mode)
  };
  for (const c of db.channels) for (const s of c.subscribers) {
    s.since = time(s.since); s.active_to = time(s.active_to);
  }
  db.nextId = (list, key = 'id') => 1 + Math.max(0, ...list.map((x) => Number(x[key]) || 0));
  return db;
}

// --- tokens ------------------------------------------------------------------------------------

// JWT-shaped token; the app decodes the middle part with a plain Base64 decoder, so the JSON is
// padded with spaces until its Base64 has neither '+', '/' nor '=' (valid for both alphabets).
function jwt(payload) {
  let json = JSON.stringify(payload);
  let b64 = Buffer.from(json).toString('base64');
  while (/[+/=]/.test(b64)) { json += ' '; b64 = Buffer.from(json).toString('base64'); }
  return `eyJhbGciOiJIUzI1NiIsInR5cCI6IkpXVCJ9.${b64}.${randomId()}`;
}

function issueAccess(db, user, scope = 'user') {
  const ttl = scope === 'recovery' ? 900 : db.config.access_token_ttl_seconds;
  const token = jwt({ user_id: String(user.id), user_email: user.email, user_role: user.role, ip: '127.0.0.1', scope, jti: randomId() });
  db.access.set(token, { userId: user.id, exp: Date.now() + ttl * 1000, scope });
  return token;
}

function issueTokens(db, user) {
  const refresh = randomId() + randomId();
  db.refresh.set(refresh, user.id);
  return { access_token: issueAccess(db, user), refresh_token: refresh };
}

// --- lookups -----------------------------------------------------------------------------------

const byId = (list, id) => list.find((x) => String(x.id) === String(id));
const userById = (db, id) => byId(db.users, id);
const channelById = (db, id) => byId(db.channels, id);
const channelOf = (db, user) => user && channelById(db, user.channel_id);
const liveMcsOf = (db, channelId) => db.mcs.filter((m) => m.channel_id === channelId && m.status === 'RUNNING');
const mcByStream = (db, streamId) => db.mcs.find((m) => String(m.stream.id) === String(streamId));
const isFollower = (ch, userId) => !!userId && ch.followers.includes(userId);
const activeSub = (ch, userId) => ch.subscribers.find((s) => s.user_id === userId && new Date(s.active_to) > new Date());

function xpLevel(total) {
  const level = Math.floor(total / 1000) + 1;
  return { level, start: (level - 1) * 1000, next: level * 1000 };
}

// --- DTO builders (keys are the ones the app's Gson classes read) ------------------------------

function leagueInfoOf(db, user) {
  for (const l of db.leagues) {
    const p = l.participants.find((x) => x.user_id === user.id);
    if (p) return { p, l };
  }
  return null;
}

function profileDto(db, user) {
  if (!user) return null;
  const li = leagueInfoOf(db, user);
  const live = user.channel_id != null && liveMcsOf(db, user.channel_id).length > 0;
  return {
    user_id: user.id,
    user_login: user.login,
    channel_id: user.channel_id ?? null,
    profile_description: user.description ?? null,
    profile_image: user.avatar || img(`avatars/user-${user.id}`),
    profile_background: img(`backgrounds/user-${user.id}`),
    league_info: li ? leagueInfoDto(li.l, li.p) : null,
    boost_until: li ? li.p.modifiers.map((m) => m.expires_at).sort().pop() ?? null : null,
    profile_is_live: live,
    modifiers: li ? li.p.modifiers.map((m) => modifierDto(db, m)) : [],
  };
}

function stageValue(league, p, stageId) {
  const s = stageId != null ? league.stages.find((x) => x.stage_id === Number(stageId)) : activeStage(league);
  return s ? p.scores[s.stage_id] || 0 : 0;
}
const activeStage = (l) => l.stages.find((s) => s.status === 'ACTIVE') || l.stages[l.stages.length - 1];

function leagueInfoDto(league, p, stageId) {
  return {
    league_meta: { ...p.meta, days_with_2_h_streams: p.meta.days_with_2_h_streams || [] },
    value: stageValue(league, p, stageId),
    current_active_stage_value: stageValue(league, p),
  };
}

function modifierDto(db, m) {
  const prod = db.products.find((x) => x.code === m.code);
  return { product: { code: m.code, meta: { rate: prod ? prod.features[0].data.value : null } }, expires_at: m.expires_at };
}

function channelDto(db, ch, viewer) {
  const owner = userById(db, ch.owner_id);
  const lvl = xpLevel(ch.xp_total || 0);
  return {
    channel_id: ch.id,
    channel_name: ch.name,
    channel_description: ch.description,
    channel_description_enabled: ch.description_enabled !== false,
    channel_image: ch.image || img(`channels/channel-${ch.id}`),
    created_at: ch.created_at,
    followers_count: ch.followers.length,
    channel_donation_url: ch.donation_url ?? null,
    channel_xp: {
      channel_xp_total: ch.xp_total || 0, channel_level: lvl.level, channel_xp_for_next_level: lvl.next,
      channel_xp_level_start: lvl.start, channel_level_info: { level_name: `Level ${lvl.level}`, level_description: null, level_image: img(`levels/${lvl.level}`) },
      channel_active_quests: [],
    },
    channel_owner: profileDto(db, owner),
    user_id: ch.owner_id,
    channel_links: ch.links.map(linkDto),
    channel_is_live: liveMcsOf(db, ch.id).length > 0,
    channel_subscription_seller: !!ch.subscription_seller,
    channel_subscribers_count: ch.subscribers.filter((s) => new Date(s.active_to) > new Date()).length,
    channel_clips_count: db.clips.filter((c) => c.channel_id === ch.id).length,
    is_user_follower: isFollower(ch, viewer && viewer.id),
    notification: !!viewer && isFollower(ch, viewer.id) && viewer.notify_channels.includes(ch.id),
  };
}

const linkDto = (l) => ({ channel_link_id: l.id, channel_link_value: l.value, channel_link_type: { channel_link_type: l.type } });

function gameDto(db, g) {
  if (!g) return null;
  const viewers = db.mcs.filter((m) => m.game_id === g.id && m.status === 'RUNNING').reduce((a, m) => a + m.stream.viewers, 0);
  return {
    game_id: g.id, game_name: g.name, game_description: g.description, game_image: img(`games/game-${g.id}`),
    game_icon: img(`games/icon-${g.id}`), game_background: img(`games/bg-${g.id}`), game_color_hex: g.color, viewers_count: viewers,
  };
}

// TagDto is read by its Kotlin property names: id, name, type.
const tagDto = (t) => ({ id: t.id, name: t.name, type: t.type });

function mcDto(db, mc, viewer) {
  const ch = channelById(db, mc.channel_id);
  const live = mc.status === 'RUNNING';
  return {
    media_container_id: mc.id,
    media_container_name: mc.name,
    media_container_description: mc.description ?? null,
    media_container_status: mc.status,
    is_mature_content: !!mc.mature,
    user_id: mc.user_id,
    channel_id: mc.channel_id,
    created_at: mc.created_at,
    media_container_user: profileDto(db, userById(db, mc.user_id)),
    media_container_channel: channelDto(db, ch, viewer),
    game: gameDto(db, byId(db.games, mc.game_id)),
    media_container_streams: [{
      stream_id: mc.stream.id,
      stream_current_viewers: live ? mc.stream.viewers : 0,
      stream_total_viewers: mc.stream.total,
      stream_current_active_viewers: live ? Math.round(mc.stream.viewers * 0.6) : 0,
      stream_media: [{
        media_id: mc.stream.id * 10,
        media_duration: live ? Math.round((Date.now() - new Date(mc.created_at)) / 1000) : mc.stream.duration,
        media_meta: {
          media_url: live ? `${API_HOST}/hls/${mc.stream.id}/index.m3u8` : null,
          media_archive_url: `${API_HOST}/hls/${mc.stream.id}/archive.m3u8`,
          media_preview_images: img(`previews/live-${mc.id}`),
          media_preview_archive_images: img(`previews/archive-${mc.id}`),
          media_current_resolution: mc.stream.resolution,
          media_current_fps: mc.stream.fps,
        },
      }],
    }],
    tags: db.tags.filter((t) => (mc.tag_ids || []).includes(t.id)).map(tagDto),
  };
}

function clipDto(db, c, viewer) {
  const owner = userById(db, c.owner_id);
  const mc = byId(db.mcs, c.mc_id);
  const game = mc && byId(db.games, mc.game_id);
  return {
    clip_id: c.id,
    clip_data: { preview: img(`clips/clip-${c.id}`), url: `${API_HOST}/hls/clips/${c.id}/index.m3u8`, duration: c.duration },
    clip_channel: channelDto(db, channelById(db, c.channel_id), viewer),
    clip_media_container_id: c.mc_id,
    created_at: c.created_at,
    clip_owner_profile_id: c.owner_id,
    clip_owner_login: owner ? owner.login : null,
    clip_title: c.title,
    clip_views_count: c.views,
    clip_mature_content: !!(mc && mc.mature),
    clip_game_name: game ? game.name : null,
  };
}

function stickerDto(db, s, packId) {
  return { sticker_id: s.id, sticker_pack_id: packId, sticker_image: img(`stickers/sticker-${s.id}`), sticker_name: s.name, sticker_alias: s.alias };
}

function packAvailable(db, pack, user) {
  if (!user) return false;
  if (pack.owner_id == null) return true;
  if (pack.owner_id === user.id) return true;
  const ch = db.channels.find((c) => c.owner_id === pack.owner_id);
  return !!(ch && activeSub(ch, user.id));
}

function packDto(db, pack, user) {
  return {
    sticker_pack_id: pack.id, sticker_pack_name: pack.name, sticker_pack_image: img(`stickerpacks/pack-${pack.id}`),
    stickers: pack.stickers.map((s) => stickerDto(db, s, pack.id)), sticker_pack_available: packAvailable(db, pack, user), sticker_pack_alias: pack.alias,
  };
}

function productDto(p) {
  return {
    code: p.code, name: p.name, default_lifetime: p.lifetime ?? null,
    prices: p.prices.map((x) => ({ display_price: x.display_price, total: x.total })),
    benefits: p.benefits || [], features: p.features || [],
  };
}

function subscriptionProduct(db, ch) {
  const pack = db.stickerPacks.find((p) => p.owner_id === ch.owner_id);
  return {
    code: 'subscription', name: `Subscription to ${ch.name}`, lifetime: 30 * 86400,
    prices: [{ display_price: `${ch.subscription_price || 199} RUB`, total: ch.subscription_price || 199 }],
    benefits: pack ? [{ type: 'stickerpack', data: { sticker_pack_id: pack.id } }] : [],
    features: [],
  };
}

function subscriptionDto(db, ch, s) {
  return {
    channel: channelDto(db, ch, userById(db, s.user_id)),
    profile: profileDto(db, userById(db, s.user_id)),
    subscription: {
      created_at: s.since, active_from: s.since, active_to: s.active_to,
      meta: { days_as_sub: Math.max(0, Math.floor((Date.now() - new Date(s.since)) / 864e5)) },
      product: productDto(subscriptionProduct(db, ch)),
    },
  };
}

function userDto(db, user) {
  return {
    user_agreement: user.agreement,
    new_user_agreement: user.new_agreement,
    user_profile: profileDto(db, user),
    user_xp: xpDto(db, user),
    wallets: [{ currency_code: 'COIN', value: user.coins }],
    user_email: user.email,
    user_role: user.role,
  };
}

function xpDto(db, user) {
  const lvl = xpLevel(user.xp_total);
  return {
    profile_xp_current: user.xp_current, profile_xp_total: user.xp_total, profile_level: lvl.level,
    profile_xp_for_next_level: lvl.next, profile_xp_level_start: lvl.start,
    profile_level_info: { level_image: img(`levels/${lvl.level}`) },
    profile_active_quests: (user.quests || []).map((q) => ({ quest_id: q.id, quest_name: q.name, quest_description: q.description, quest_code: q.code, quest_xp_reward: q.xp, quest_is_inner: false, quest_is_repeatable: false, quest_frequency_hours: null, quest_is_starting: false, quest_type: 'COMMON', created_at: null, updated_at: null, deleted_at: null })),
    profile_temp_completed_quests: [],
  };
}

function chatRoleOf(db, ch, userId) {
  if (!ch || userId == null) return 'CHANNEL_USER';
  if (ch.owner_id === userId) return 'CHANNEL_OWNER';
  if (ch.banned_users.includes(userId)) return 'CHANNEL_BANNED';
  if (ch.moderators.includes(userId)) return 'CHANNEL_MODERATOR';
  return 'CHANNEL_USER';
}

function otherRoles(ch, userId) {
  const roles = [];
  if (isFollower(ch, userId)) roles.push('CHANNEL_FOLLOWER');
  if (activeSub(ch, userId)) roles.push('CHANNEL_SUBSCRIBER');
  return roles;
}

// One stored chat item -> history item {id, type, date_time, info}
function historyItem(db, m) {
  if (m.type === 'MESSAGE' || m.type === 'STICKER') {
    const mc = mcByStream(db, m.stream_id);
    const ch = mc && channelById(db, mc.channel_id);
    const u = userById(db, m.user_id);
    const info = {
      channel_id: ch ? ch.id : 0, is_follower: isFollower(ch || { followers: [] }, m.user_id), stream_id: m.stream_id,
      user_avatar: u ? profileDto(db, u).profile_image : null, user_id: m.user_id, user_login: u ? u.login : null,
      user_channel_role: chatRoleOf(db, ch, m.user_id), other_roles: ch ? otherRoles(ch, m.user_id) : [], hash: m.hash,
    };
    if (m.type === 'MESSAGE') info.message = m.message;
    else info.sticker = stickerById(db, m.sticker_id);
    return { id: m.id, type: m.type, date_time: m.date_time, info };
  }
  return { id: m.id, type: m.type, date_time: m.date_time, info: m.info };
}

function stickerById(db, stickerId) {
  for (const p of db.stickerPacks) {
    const s = p.stickers.find((x) => x.id === Number(stickerId));
    if (s) return stickerDto(db, s, p.id);
  }
  return null;
}

function challengeDto(db, c, viewer) {
  const ch = channelById(db, c.channel_id);
  return {
    type: c.type, title: c.title, description: c.description, fund: c.fund ?? null, total_price: c.total_price,
    phase: c.phase, next_phase_date: c.next_phase_date, author_nickname: c.author, is_donater: !!(viewer && (c.donators || []).includes(viewer.id)),
    challenge_id: c.id, streamer_id: ch ? ch.owner_id : 0, donate_url: `${API_HOST}/challenges/${c.id}`,
  };
}

const donationDto = (d) => ({ donation_id: d.id, donator: d.donator, donation: d.amount, msg: d.message, date_end: d.date_end });

// Settings are kept as setting_key -> setting_value, as the app sent them (an object's flags are
// merged into the kept object: the app sends only the flags that changed); STREAM_GAME holds a
// game id and is answered with the game object.
function settingsList(db, map) {
  return Object.entries(map).map(([k, v]) => ({ setting_key: k, setting_value: k === 'STREAM_GAME' ? gameDto(db, byId(db.games, v)) : v }));
}
const isObject = (v) => v != null && typeof v === 'object' && !Array.isArray(v);
function applySettings(db, map, body) {
  for (const s of (body && body.new_settings) || []) {
    if (!s || typeof s.setting_key !== 'string') continue;
    const old = map[s.setting_key];
    const merge = isObject(old) && isObject(s.setting_value);
    map[s.setting_key] = s.setting_key === 'STREAM_GAME' ? (s.setting_value == null ? null : Number(s.setting_value)) : merge ? { ...old, ...s.setting_value } : s.setting_value;
  }
  return settingsList(db, map);
}

module.exports = {
  API_HOST, IMG_HOST, time, iso, img, page, ids, randomId, load, jwt, issueAccess, issueTokens,
  byId, userById, channelById, channelOf, liveMcsOf, mcByStream, isFollower, activeSub, xpLevel, activeStage, stageValue,
  profileDto, leagueInfoDto, modifierDto, channelDto, linkDto, gameDto, tagDto, mcDto, clipDto, stickerDto, packDto, packAvailable,
  productDto, subscriptionProduct, subscriptionDto, userDto, xpDto, chatRoleOf, otherRoles, historyItem, stickerById,
  challengeDto, donationDto, settingsList, applySettings,
};
